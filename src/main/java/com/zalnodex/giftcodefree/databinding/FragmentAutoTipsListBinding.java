/*
 * Binds the fragment_auto_tips_list layout, a RelativeLayout root with a RelativeLayout named info
 * and a RecyclerView named list. inflate builds the layout and calls bind, which finds info and
 * then list, and throws naming the first one that is absent.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class FragmentAutoTipsListBinding {

	private final android.widget.RelativeLayout rootView;
	/**
	 * This info is a RelativeLayout, unlike the TextView named info in other bindings; R.id is one
	 * shared namespace, but each binding casts the view to the type it has in its own layout.
	 */
	public final android.widget.RelativeLayout info;
	public final androidx.recyclerview.widget.RecyclerView list;

	private FragmentAutoTipsListBinding(
			android.widget.RelativeLayout rootView,
			android.widget.RelativeLayout info,
			androidx.recyclerview.widget.RecyclerView list
	) {
		this.rootView = rootView;
		this.info = info;
		this.list = list;
	}

	public android.view.View getRoot() {
		return rootView;
	}

	public android.widget.RelativeLayout getRootView() {
		return rootView;
	}

	public static FragmentAutoTipsListBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentAutoTipsListBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup parent,
			boolean attachToParent
	) {
		android.view.View root = inflater.inflate(R.layout.fragment_auto_tips_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static FragmentAutoTipsListBinding bind(android.view.View rootView) {
		int id;
		// id holds the last looked-up view so a missing one can be reported by name
		missingId: {
			// info is searched first, so when both are absent the exception names info and list is
			// not checked.
			id = R.id.info;
			android.widget.RelativeLayout info = ViewBindings.findChildViewById(rootView, id);
			if (info == null) {
				break missingId;
			}

			id = R.id.list;
			androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
			if (list == null) {
				break missingId;
			}

			// The root must be a RelativeLayout or this cast throws ClassCastException.
			return new FragmentAutoTipsListBinding((android.widget.RelativeLayout) rootView, info, list);
		}
		// id holds whichever of the two lookups failed.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
