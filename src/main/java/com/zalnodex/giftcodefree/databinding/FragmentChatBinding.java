/*
 * Binds the fragment_chat layout, a LinearLayout root with thirteen required children: a list,
 * header and title views, a message line built on project view types, and a rating area with a
 * RatingBar, comment field and ok button. inflate builds the layout and passes it to bind. bind
 * looks up each id in a fixed order, throws naming the first id that is absent, and otherwise
 * hands all thirteen views to the private constructor. The root has no public field of its own and
 * is reached only through getRoot and getRootView.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class FragmentChatBinding {

	/**
	 * Returned by getRoot as a View and by getRootView as a LinearLayout; unlike some sibling
	 * bindings, no public field refers to it.
	 */
	private final android.widget.LinearLayout rootView;
	public final com.google.android.material.card.MaterialCardView adminRating;
	public final android.widget.EditText comment;
	public final android.widget.LinearLayout header;
	public final androidx.recyclerview.widget.RecyclerView list;
	public final com.google.android.material.card.MaterialCardView menu;
	/**
	 * A project type; if the view with this id is of another class, the cast in bind throws
	 * ClassCastException.
	 */
	public final com.zalnodex.giftcodefree.GifEditText message;
	public final android.widget.LinearLayout messageLine;
	public final com.google.android.material.button.MaterialButton ok;
	public final android.widget.RatingBar rating;
	public final android.widget.ImageView send;
	public final android.widget.TextView title;
	public final android.widget.TextView userSize;
	/**
	 * Also a project type, found by the user_view id and cast in the same way as message.
	 */
	public final com.zalnodex.giftcodefree.Fragments.UserView userView;

	private FragmentChatBinding(
			android.widget.LinearLayout rootView,
			com.google.android.material.card.MaterialCardView adminRating,
			android.widget.EditText comment,
			android.widget.LinearLayout header,
			androidx.recyclerview.widget.RecyclerView list,
			com.google.android.material.card.MaterialCardView menu,
			com.zalnodex.giftcodefree.GifEditText message,
			android.widget.LinearLayout messageLine,
			com.google.android.material.button.MaterialButton ok,
			android.widget.RatingBar rating,
			android.widget.ImageView send,
			android.widget.TextView title,
			android.widget.TextView userSize,
			com.zalnodex.giftcodefree.Fragments.UserView userView
	) {
		this.rootView = rootView;
		this.adminRating = adminRating;
		this.comment = comment;
		this.header = header;
		this.list = list;
		this.menu = menu;
		this.message = message;
		this.messageLine = messageLine;
		this.ok = ok;
		this.rating = rating;
		this.send = send;
		this.title = title;
		this.userSize = userSize;
		this.userView = userView;
	}

	public android.view.View getRoot() {
		return rootView;
	}

	public android.widget.LinearLayout getRootView() {
		return rootView;
	}

	public static FragmentChatBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentChatBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup parent,
			boolean attachToParent
	) {
		// parent only supplies layout params; the view is attached below only when requested,
		// which needs a non-null parent.
		android.view.View root = inflater.inflate(R.layout.fragment_chat, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static FragmentChatBinding bind(android.view.View rootView) {
		int id;
		// id holds the last looked-up view so a missing one can be reported by name
		missingId: {
			// Resource ids here are snake_case, such as admin_rating, while fields are camelCase,
			// so error messages show the underscore form rather than the field name.
			id = R.id.admin_rating;
			com.google.android.material.card.MaterialCardView adminRating = ViewBindings.findChildViewById(rootView, id);
			if (adminRating == null) {
				break missingId;
			}

			id = R.id.comment;
			android.widget.EditText comment = ViewBindings.findChildViewById(rootView, id);
			if (comment == null) {
				break missingId;
			}

			id = R.id.header;
			android.widget.LinearLayout header = ViewBindings.findChildViewById(rootView, id);
			if (header == null) {
				break missingId;
			}

			id = R.id.list;
			androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
			if (list == null) {
				break missingId;
			}

			id = R.id.menu;
			com.google.android.material.card.MaterialCardView menu = ViewBindings.findChildViewById(rootView, id);
			if (menu == null) {
				break missingId;
			}

			id = R.id.message;
			com.zalnodex.giftcodefree.GifEditText message = ViewBindings.findChildViewById(rootView, id);
			if (message == null) {
				break missingId;
			}

			id = R.id.message_line;
			android.widget.LinearLayout messageLine = ViewBindings.findChildViewById(rootView, id);
			if (messageLine == null) {
				break missingId;
			}

			id = R.id.ok;
			com.google.android.material.button.MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
			if (ok == null) {
				break missingId;
			}

			id = R.id.rating;
			android.widget.RatingBar rating = ViewBindings.findChildViewById(rootView, id);
			if (rating == null) {
				break missingId;
			}

			id = R.id.send;
			android.widget.ImageView send = ViewBindings.findChildViewById(rootView, id);
			if (send == null) {
				break missingId;
			}

			id = R.id.title;
			android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.userSize;
			android.widget.TextView userSize = ViewBindings.findChildViewById(rootView, id);
			if (userSize == null) {
				break missingId;
			}

			// This is the last lookup; if only user_view is missing, all twelve earlier views were
			// found but are dropped when the exception is thrown.
			id = R.id.user_view;
			com.zalnodex.giftcodefree.Fragments.UserView userView = ViewBindings.findChildViewById(rootView, id);
			if (userView == null) {
				break missingId;
			}

			// The root is cast only after all thirteen lookups pass, so a root that is not a
			// LinearLayout throws ClassCastException here.
			return new FragmentChatBinding((android.widget.LinearLayout) rootView, adminRating, comment, header, list, menu, message, messageLine, ok, rating, send, title, userSize, userView);
		}
		// getResourceName turns the failed id into a package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
