/*
 * Holds typed references to the views of the content_main layout, whose root is a RelativeLayout,
 * so callers reach each child without repeated id lookups. A binding is made either by inflate,
 * which builds the layout and hands its root to bind, or by calling bind directly on a tree that
 * is already inflated. bind looks up nine child ids in a fixed order, stops at the first one that
 * is absent and throws, and otherwise passes every view to the private constructor. All fields are
 * final, so a binding stays tied to one view tree for its whole life.
 */
package com.zalnodex.giftcodefree.databinding;

import androidx.viewbinding.ViewBindings;

import com.zalnodex.giftcodefree.R;

public final class ContentMainBinding {

	/**
	 * Private, but exposed through both getRoot and getRootView; contentMainView refers to this
	 * same RelativeLayout object.
	 */
	private final android.widget.RelativeLayout rootView;
	public final android.widget.LinearLayout adLineTop;
	public final com.airbnb.lottie.LottieAnimationView anim;
	public final android.widget.RelativeLayout animView;
	public final android.widget.ImageView backAnim;
	public final android.widget.FrameLayout contentFrame;
	public final android.widget.RelativeLayout contentMainView;
	public final com.zalnodex.giftcodefree.lupy.LupyView mainAnim;
	public final android.widget.TextView reward;
	public final android.widget.ImageView rewardIcon;
	public final android.widget.LinearLayout rewardView;

	private ContentMainBinding(
			android.widget.RelativeLayout rootView,
			android.widget.LinearLayout adLineTop,
			com.airbnb.lottie.LottieAnimationView anim,
			android.widget.RelativeLayout animView,
			android.widget.ImageView backAnim,
			android.widget.FrameLayout contentFrame,
			android.widget.RelativeLayout contentMainView,
			com.zalnodex.giftcodefree.lupy.LupyView mainAnim,
			android.widget.TextView reward,
			android.widget.ImageView rewardIcon,
			android.widget.LinearLayout rewardView
	) {
		this.rootView = rootView;
		this.adLineTop = adLineTop;
		this.anim = anim;
		this.animView = animView;
		this.backAnim = backAnim;
		this.contentFrame = contentFrame;
		this.contentMainView = contentMainView;
		this.mainAnim = mainAnim;
		this.reward = reward;
		this.rewardIcon = rewardIcon;
		this.rewardView = rewardView;
	}

	/**
	 * Returns the root as a plain View, while getRootView returns the same object typed as
	 * RelativeLayout.
	 */
	public android.view.View getRoot() {
		return rootView;
	}

	public android.widget.RelativeLayout getRootView() {
		return rootView;
	}

	public static ContentMainBinding inflate(android.view.LayoutInflater inflater) {
		// With no parent the inflater has no container to build layout params from, and the root
		// stays detached.
		return inflate(inflater, null, false);
	}

	public static ContentMainBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup parent,
			boolean attachToParent
	) {
		// Passing parent with attachToRoot false lets the inflater build layout params from parent
		// without adding the view; the view is added below only on request, so attachToParent true
		// with a null parent fails at addView with a NullPointerException.
		android.view.View root = inflater.inflate(R.layout.content_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static ContentMainBinding bind(android.view.View rootView) {
		int id;
		// id holds the last looked-up view so a missing one can be reported by name
		missingId: {
			id = R.id.adLineTop;
			// findChildViewById searches below rootView and its generic result is cast on
			// assignment, so a view with this id but a different class throws ClassCastException
			// here instead of reaching the null check.
			android.widget.LinearLayout adLineTop = ViewBindings.findChildViewById(rootView, id);
			if (adLineTop == null) {
				break missingId;
			}

			id = R.id.anim;
			com.airbnb.lottie.LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
			if (anim == null) {
				break missingId;
			}

			id = R.id.animView;
			android.widget.RelativeLayout animView = ViewBindings.findChildViewById(rootView, id);
			if (animView == null) {
				break missingId;
			}

			id = R.id.backAnim;
			android.widget.ImageView backAnim = ViewBindings.findChildViewById(rootView, id);
			if (backAnim == null) {
				break missingId;
			}

			id = R.id.contentFrame;
			android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
			if (contentFrame == null) {
				break missingId;
			}

			// contentMainView is the root itself, taken by a cast rather than a search; a root
			// that is not a RelativeLayout throws ClassCastException here, after the first five
			// lookups succeed.
			android.widget.RelativeLayout contentMainView = (android.widget.RelativeLayout) rootView;

			id = R.id.mainAnim;
			com.zalnodex.giftcodefree.lupy.LupyView mainAnim = ViewBindings.findChildViewById(rootView, id);
			if (mainAnim == null) {
				break missingId;
			}

			id = R.id.reward;
			android.widget.TextView reward = ViewBindings.findChildViewById(rootView, id);
			if (reward == null) {
				break missingId;
			}

			id = R.id.rewardIcon;
			android.widget.ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
			if (rewardIcon == null) {
				break missingId;
			}

			id = R.id.rewardView;
			android.widget.LinearLayout rewardView = ViewBindings.findChildViewById(rootView, id);
			if (rewardView == null) {
				break missingId;
			}

			// Reached only when all nine lookups returned non-null views.
			return new ContentMainBinding((android.widget.RelativeLayout) rootView, adLineTop, anim, animView, backAnim, contentFrame, contentMainView, mainAnim, reward, rewardIcon, rewardView);
		}
		// Reached only through a break. getResourceName turns the failed id into a
		// package:type/entry name; for example, if backAnim is absent, the first three lookups
		// have passed, the message names backAnim, and mainAnim through rewardView are never
		// checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
