/*
 * Binds the fragment_chats layout, a LinearLayout root holding one required RecyclerView called
 * list. inflate builds the layout and passes it to bind, which finds list or throws naming its id.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class FragmentChatsBinding {

	private final android.widget.LinearLayout rootView;
	public final androidx.recyclerview.widget.RecyclerView list;

	private FragmentChatsBinding(
			android.widget.LinearLayout rootView,
			androidx.recyclerview.widget.RecyclerView list
	) {
		this.rootView = rootView;
		this.list = list;
	}

	public android.view.View getRoot() {
		return rootView;
	}

	public android.widget.LinearLayout getRootView() {
		return rootView;
	}

	public static FragmentChatsBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentChatsBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup parent,
			boolean attachToParent
	) {
		android.view.View root = inflater.inflate(R.layout.fragment_chats, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static FragmentChatsBinding bind(android.view.View rootView) {
		// With only one lookup no labeled block is needed; id is still kept in a local so the
		// error message can name it.
		int id = R.id.list;
		androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
		if (list == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root is cast only after list is found, so a root of another type throws
		// ClassCastException here.
		return new FragmentChatsBinding((android.widget.LinearLayout) rootView, list);
	}
}
