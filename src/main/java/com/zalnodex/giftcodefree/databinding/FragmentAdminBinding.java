/*
 * Binds the four required children of the fragment_admin layout, whose root is a LinearLayout,
 * into final public fields. inflate builds the layout and passes it to bind, which looks the ids
 * up in a fixed order and throws on the first one that is absent. getRoot and getRootView give
 * callers the same root under two static types.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class FragmentAdminBinding {

	/**
	 * Returned by both getRoot, as a View, and getRootView, as a LinearLayout.
	 */
	private final android.widget.LinearLayout rootView;
	public final android.widget.TextView adminInfo;
	public final com.google.android.material.card.MaterialCardView card;
	public final com.google.android.material.button.MaterialButton goTickets;
	public final com.google.android.material.button.MaterialButton goUserVars;

	private FragmentAdminBinding(
			android.widget.LinearLayout rootView,
			android.widget.TextView adminInfo,
			com.google.android.material.card.MaterialCardView card,
			com.google.android.material.button.MaterialButton goTickets,
			com.google.android.material.button.MaterialButton goUserVars
	) {
		this.rootView = rootView;
		this.adminInfo = adminInfo;
		this.card = card;
		this.goTickets = goTickets;
		this.goUserVars = goUserVars;
	}

	public android.view.View getRoot() {
		return rootView;
	}

	public android.widget.LinearLayout getRootView() {
		return rootView;
	}

	public static FragmentAdminBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentAdminBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup parent,
			boolean attachToParent
	) {
		// Here parent only supplies layout params; the view is added below only when
		// attachToParent is true, which needs a non-null parent.
		android.view.View root = inflater.inflate(R.layout.fragment_admin, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static FragmentAdminBinding bind(android.view.View rootView) {
		int id;
		// id holds the last looked-up view so a missing one can be reported by name
		missingId: {
			// The lookup order is adminInfo, card, goTickets, goUserVars. If card is missing, the
			// error names card, and goTickets and goUserVars are never searched.
			id = R.id.adminInfo;
			android.widget.TextView adminInfo = ViewBindings.findChildViewById(rootView, id);
			if (adminInfo == null) {
				break missingId;
			}

			id = R.id.card;
			com.google.android.material.card.MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
			if (card == null) {
				break missingId;
			}

			id = R.id.goTickets;
			com.google.android.material.button.MaterialButton goTickets = ViewBindings.findChildViewById(rootView, id);
			if (goTickets == null) {
				break missingId;
			}

			id = R.id.goUserVars;
			com.google.android.material.button.MaterialButton goUserVars = ViewBindings.findChildViewById(rootView, id);
			if (goUserVars == null) {
				break missingId;
			}

			// The root is cast only after all four lookups pass, so a root that is not a
			// LinearLayout throws ClassCastException at this point.
			return new FragmentAdminBinding((android.widget.LinearLayout) rootView, adminInfo, card, goTickets, goUserVars);
		}
		// id still holds the failed lookup, which getResourceName turns into a readable
		// package:type/entry name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
