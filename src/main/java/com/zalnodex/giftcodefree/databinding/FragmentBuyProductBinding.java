/*
 * Binds the fragment_buy_product layout, a MaterialCardView root with eighteen required children
 * covering text inputs, price and result texts, a progress bar and several card-style buttons.
 * inflate builds the layout and calls bind; bind searches the ids one by one in field order, takes
 * card from the root by a cast, and throws naming the first id it cannot find. When every lookup
 * succeeds, all nineteen views go to the private constructor. Fields are final and public, so
 * callers change the views' state but can never swap which view a field points to.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class FragmentBuyProductBinding {

	/**
	 * Same object as the public card field, exposed again through getRoot and getRootView.
	 */
	private final com.google.android.material.card.MaterialCardView rootView;
	/**
	 * accNumber is a TextInputEditText and nameTextInput a TextInputLayout; each is found
	 * separately by its own id, and neither is reached through the other.
	 */
	public final com.google.android.material.textfield.TextInputEditText accNumber;
	public final com.google.android.material.card.MaterialCardView button;
	public final android.widget.TextView buttonText;
	public final android.widget.LinearLayout buttons;
	public final com.google.android.material.card.MaterialCardView buyCash;
	public final com.google.android.material.card.MaterialCardView buyGg;
	public final com.google.android.material.card.MaterialCardView card;
	public final android.widget.TextView gg;
	public final android.widget.ImageView icon;
	public final android.widget.TextView info;
	public final com.google.android.material.textfield.TextInputLayout nameTextInput;
	public final android.widget.TextView normalPrice;
	public final android.widget.LinearLayout paparaLy;
	public final android.widget.ProgressBar progress;
	public final android.widget.TextView reducedPrice;
	public final android.widget.TextView resInfo;
	public final android.widget.TextView resMessage;
	public final android.widget.TextView title;
	public final android.widget.TextView typeText;

	private FragmentBuyProductBinding(
			com.google.android.material.card.MaterialCardView rootView,
			com.google.android.material.textfield.TextInputEditText accNumber,
			com.google.android.material.card.MaterialCardView button,
			android.widget.TextView buttonText,
			android.widget.LinearLayout buttons,
			com.google.android.material.card.MaterialCardView buyCash,
			com.google.android.material.card.MaterialCardView buyGg,
			com.google.android.material.card.MaterialCardView card,
			android.widget.TextView gg,
			android.widget.ImageView icon,
			android.widget.TextView info,
			com.google.android.material.textfield.TextInputLayout nameTextInput,
			android.widget.TextView normalPrice,
			android.widget.LinearLayout paparaLy,
			android.widget.ProgressBar progress,
			android.widget.TextView reducedPrice,
			android.widget.TextView resInfo,
			android.widget.TextView resMessage,
			android.widget.TextView title,
			android.widget.TextView typeText
	) {
		this.rootView = rootView;
		this.accNumber = accNumber;
		this.button = button;
		this.buttonText = buttonText;
		this.buttons = buttons;
		this.buyCash = buyCash;
		this.buyGg = buyGg;
		this.card = card;
		this.gg = gg;
		this.icon = icon;
		this.info = info;
		this.nameTextInput = nameTextInput;
		this.normalPrice = normalPrice;
		this.paparaLy = paparaLy;
		this.progress = progress;
		this.reducedPrice = reducedPrice;
		this.resInfo = resInfo;
		this.resMessage = resMessage;
		this.title = title;
		this.typeText = typeText;
	}

	/**
	 * getRoot returns a View, and getRootView returns the same object typed as MaterialCardView.
	 */
	public android.view.View getRoot() {
		return rootView;
	}

	public com.google.android.material.card.MaterialCardView getRootView() {
		return rootView;
	}

	public static FragmentBuyProductBinding inflate(android.view.LayoutInflater inflater) {
		// No parent is given, so the root has no layout params from a container until one is
		// added.
		return inflate(inflater, null, false);
	}

	public static FragmentBuyProductBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup parent,
			boolean attachToParent
	) {
		// parent only supplies layout params here; the view is attached below only on request, and
		// attachToParent true with a null parent throws a NullPointerException at addView.
		android.view.View root = inflater.inflate(R.layout.fragment_buy_product, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static FragmentBuyProductBinding bind(android.view.View rootView) {
		int id;
		// id holds the last looked-up view so a missing one can be reported by name
		missingId: {
			// Lookups run in field order from accNumber to typeText, and a view of the wrong class
			// throws ClassCastException on assignment before the null check.
			id = R.id.accNumber;
			com.google.android.material.textfield.TextInputEditText accNumber = ViewBindings.findChildViewById(rootView, id);
			if (accNumber == null) {
				break missingId;
			}

			id = R.id.button;
			com.google.android.material.card.MaterialCardView button = ViewBindings.findChildViewById(rootView, id);
			if (button == null) {
				break missingId;
			}

			id = R.id.buttonText;
			android.widget.TextView buttonText = ViewBindings.findChildViewById(rootView, id);
			if (buttonText == null) {
				break missingId;
			}

			id = R.id.buttons;
			android.widget.LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
			if (buttons == null) {
				break missingId;
			}

			id = R.id.buyCash;
			com.google.android.material.card.MaterialCardView buyCash = ViewBindings.findChildViewById(rootView, id);
			if (buyCash == null) {
				break missingId;
			}

			id = R.id.buyGg;
			com.google.android.material.card.MaterialCardView buyGg = ViewBindings.findChildViewById(rootView, id);
			if (buyGg == null) {
				break missingId;
			}

			// card needs no lookup because it is the root; this cast sits after the first six
			// lookups, so a missing buyGg is reported first, while a root of another type with all
			// six present throws ClassCastException here.
			com.google.android.material.card.MaterialCardView card = (com.google.android.material.card.MaterialCardView) rootView;

			id = R.id.gg;
			android.widget.TextView gg = ViewBindings.findChildViewById(rootView, id);
			if (gg == null) {
				break missingId;
			}

			id = R.id.icon;
			android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.info;
			android.widget.TextView info = ViewBindings.findChildViewById(rootView, id);
			if (info == null) {
				break missingId;
			}

			id = R.id.nameTextInput;
			com.google.android.material.textfield.TextInputLayout nameTextInput = ViewBindings.findChildViewById(rootView, id);
			if (nameTextInput == null) {
				break missingId;
			}

			id = R.id.normalPrice;
			android.widget.TextView normalPrice = ViewBindings.findChildViewById(rootView, id);
			if (normalPrice == null) {
				break missingId;
			}

			// The field is paparaLy but the resource id is papara_ly, so an error message for this
			// view shows the id's underscore form.
			id = R.id.papara_ly;
			android.widget.LinearLayout paparaLy = ViewBindings.findChildViewById(rootView, id);
			if (paparaLy == null) {
				break missingId;
			}

			id = R.id.progress;
			android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
			if (progress == null) {
				break missingId;
			}

			id = R.id.reducedPrice;
			android.widget.TextView reducedPrice = ViewBindings.findChildViewById(rootView, id);
			if (reducedPrice == null) {
				break missingId;
			}

			id = R.id.resInfo;
			android.widget.TextView resInfo = ViewBindings.findChildViewById(rootView, id);
			if (resInfo == null) {
				break missingId;
			}

			id = R.id.resMessage;
			android.widget.TextView resMessage = ViewBindings.findChildViewById(rootView, id);
			if (resMessage == null) {
				break missingId;
			}

			id = R.id.title;
			android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.typeText;
			android.widget.TextView typeText = ViewBindings.findChildViewById(rootView, id);
			if (typeText == null) {
				break missingId;
			}

			// Reached only when all eighteen lookups are non-null; the root is cast again as the
			// private rootView, and it is the same object as card.
			return new FragmentBuyProductBinding((com.google.android.material.card.MaterialCardView) rootView, accNumber, button, buttonText, buttons, buyCash, buyGg, card, gg, icon, info, nameTextInput, normalPrice, paparaLy, progress, reducedPrice, resInfo, resMessage, title, typeText);
		}
		// id holds the failed lookup; for example, if resInfo is missing, the message names
		// resInfo, and resMessage, title and typeText are never checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
