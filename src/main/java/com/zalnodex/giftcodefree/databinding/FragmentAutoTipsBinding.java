/*
 * Binds the fragment_auto_tips layout, whose root is a MaterialCardView, exposing the card
 * together with two TextViews, info and title. inflate builds the layout and hands it to bind;
 * bind takes the card from the root by a cast and finds the two text views by id, throwing if
 * either is absent.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class FragmentAutoTipsBinding {

	/**
	 * Holds the same object as the public card field, so changes made through either reference
	 * apply to one view.
	 */
	private final com.google.android.material.card.MaterialCardView rootView;
	public final com.google.android.material.card.MaterialCardView card;
	public final android.widget.TextView info;
	public final android.widget.TextView title;

	private FragmentAutoTipsBinding(
			com.google.android.material.card.MaterialCardView rootView,
			com.google.android.material.card.MaterialCardView card,
			android.widget.TextView info,
			android.widget.TextView title
	) {
		this.rootView = rootView;
		this.card = card;
		this.info = info;
		this.title = title;
	}

	public android.view.View getRoot() {
		return rootView;
	}

	public com.google.android.material.card.MaterialCardView getRootView() {
		return rootView;
	}

	public static FragmentAutoTipsBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentAutoTipsBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup parent,
			boolean attachToParent
	) {
		android.view.View root = inflater.inflate(R.layout.fragment_auto_tips, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static FragmentAutoTipsBinding bind(android.view.View rootView) {
		int id;
		// id holds the last looked-up view so a missing one can be reported by name
		missingId: {
			// The card is the root itself, so a root of another type throws ClassCastException
			// before any lookup runs, and this step can never take the missing-view path.
			com.google.android.material.card.MaterialCardView card = (com.google.android.material.card.MaterialCardView) rootView;

			id = R.id.info;
			android.widget.TextView info = ViewBindings.findChildViewById(rootView, id);
			if (info == null) {
				break missingId;
			}

			id = R.id.title;
			android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			return new FragmentAutoTipsBinding((com.google.android.material.card.MaterialCardView) rootView, card, info, title);
		}
		// Only info or title can be named here, because card needs no lookup.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
