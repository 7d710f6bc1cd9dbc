/*
 * Shows a Lottie animation overlay inside this FrameLayout in one of two ways: from a
 * caller-supplied URL with a corner popup menu, or as a notification card with a title, a message
 * and downloaded animation JSON. init inflates the layout and caches the child views, so it must
 * run before close, show, showNotification, setSize or setGravity, because each of these
 * dereferences those fields. show and showNotification make the view visible and set what tapping
 * the animation does. close hides everything and replaces those listeners with empty ones, and
 * tapping the main_view container calls close.
 */
package com.zalnodex.giftcodefree.lupy;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.telnenor.request.DownloadListener;
import com.telnenor.request.RequestBuilder;
import com.telnenor.request.RequestMode;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.models.PushNotification;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class LupyView extends FrameLayout {
    private String TAG = "LupyView";
    private LottieAnimationView main_anim;
    private boolean init = false;
    /**
     * Corner views used only as anchors for the PopupMenu built in show, one for each LupyEnum
     * value.
     */
    private View top_start, top_end, bottom_start, bottom_end;
    private LinearLayout main_view;
    private TextView title, message;
    /**
     * Container resized by setSize, which replaces its LayoutParams outright rather than editing
     * them.
     */
    private RelativeLayout view;


    public LupyView(@NonNull Context context) {
        super(context);
    }

    public LupyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LupyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides the animation, the text and this view, then gives all three views a no-op click
     * listener. A later show or showNotification that sets no listener, such as a notification
     * without an action, therefore cannot rerun the previous menu callback or action.
     */
    public void close() {
        main_anim.clearAnimation();
        main_anim.setVisibility(GONE);
        title.setVisibility(GONE);
        message.setVisibility(GONE);
        View.OnClickListener onc = new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
        main_anim.setOnClickListener(onc);
        title.setOnClickListener(onc);
        message.setOnClickListener(onc);
        this.setVisibility(GONE);
    }

    /**
     * Inflates R.layout.main_lupy into this view and caches the children inside the init guard.
     * The visibility resets and the main_view listener below run on every call. The view starts
     * GONE, so nothing appears until show or showNotification sets it VISIBLE.
     */
    public void init() {
        if (!init) {
            this.setVisibility(GONE);
            inflate(getContext(), R.layout.main_lupy, this);
            view = findViewById(R.id.lsize);
            main_anim = findViewById(R.id.main_anim);
            top_start = findViewById(R.id.left_top_1);
            top_end = findViewById(R.id.right_top_1);
            bottom_start = findViewById(R.id.left_bottom_1);
            bottom_end = findViewById(R.id.right_bottom_1);
            main_view = findViewById(R.id.main_view);
            title = findViewById(R.id.title);
            message = findViewById(R.id.message);
        }
        title.setVisibility(GONE);
        message.setVisibility(GONE);
        // Tapping the container around the animation dismisses the overlay through close.
        main_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    /**
     * Checks only this view's own visibility flag, not whether its parents are on screen.
     */
    public boolean isShowing() {
        return this.getVisibility()== VISIBLE;
    }

    /**
     * Chooses which corner anchor show attaches the PopupMenu to.
     */
    public  enum LupyEnum {
        TOP_START,
        TOP_END,
        BOTTOM_START,
        BOTTOM_END,
    }

    /**
     * Passes a Gravity value to main_view, which positions the sized container inside it;
     * showNotification passes Gravity.CENTER.
     */
    public void setGravity(int gr) {
        Log.d(TAG, "setGravity: " + gr);
        main_view.setGravity(gr);
    }

    /**
     * Makes the container a square whose side is percent of the display's shorter side. Dividing
     * by 100/percent in doubles gives the side: on a 1080 by 2400 display, percent 50 gives 1080 /
     * 2.0 = 540. Percent 0 makes the divisor infinite, so the side becomes 0 and nothing throws.
     */
    public void setSize(int percent) {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        int size = (height > width) ? width : height;
        Log.d(TAG, "setSize: size " + size);
        size = (int) ((double)size / (100.0 / (double)percent));
        Log.d(TAG, "setSize: " + size);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(size, size);
        view.setLayoutParams(l);
        view.invalidate();
    }

    /**
     * Plays the animation loaded from the anim URL and builds a PopupMenu anchored at the corner
     * for position. The menu is not shown here; it is handed to lupyClick when the animation is
     * tapped. A null position matches no branch and falls through to the top_end anchor.
     */
    public void show(LupyEnum position, boolean loop, String anim, LupyClick lupyClick) {
        PopupMenu menu;
        if (position == LupyEnum.TOP_START) {
            menu = new PopupMenu(getContext(), top_start);
        } else if (position == LupyEnum.TOP_END) {
            menu = new PopupMenu(getContext(), top_end);
        } else if (position == LupyEnum.BOTTOM_START) {
            menu = new PopupMenu(getContext(), bottom_start);
        } else if (position == LupyEnum.BOTTOM_END) {
            menu = new PopupMenu(getContext(), bottom_end);
        } else {
            menu = new PopupMenu(getContext(), top_end);
        }

        // Load or play failures are only printed, and the view is still made visible below.
        try {
            if (main_anim.getVisibility() == GONE)
                main_anim.setVisibility(VISIBLE);
            main_anim.loop(loop);
            main_anim.setAnimationFromUrl(anim);
            main_anim.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.setVisibility(VISIBLE);
        // Clearing first keeps repeated calls from stacking one more set of logging listeners each
        // time.
        main_anim.removeAllAnimatorListeners();
        main_anim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                Log.d(TAG, "onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                Log.d(TAG, "onAnimationEnd: ");
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                Log.d(TAG, "onAnimationCancel: ");
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
                Log.d(TAG, "onAnimationRepeat: ");
            }
        });;
        PopupMenu finalMenu = menu;
        main_anim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs first, so it can fill and show the menu; the item listener is
                // attached after it returns, on every tap. Picking any item closes the overlay,
                // and returning false leaves the click unconsumed. lupyClick must be non-null by
                // the time the animation is tapped.
                lupyClick.onLupyClick(finalMenu);
                finalMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        close();
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Turns the overlay into a centred card at 70 percent of the shorter screen side showing the
     * notification's title and message. It then downloads animation JSON from getLuppyUrl and
     * plays it on a loop. The view becomes visible only after the downloaded file has been read
     * into text.
     */
    public void showNotification(PushNotification data) {
        setSize(70);
        setGravity(Gravity.CENTER);

        title.setVisibility(VISIBLE);
        message.setVisibility(VISIBLE);
        title.setText(data.getTitle());
        message.setText(data.getMessage());
        // Without an action, the animation keeps whatever click listener it already had, such as
        // the no-op from close or a menu listener from show.
        if (data.getAction() != null) {
            main_anim.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                    // close runs before the action, so the overlay is hidden even if goAction
                    // throws.
                    try {
                        Helper.getActivity().goAction(data.getAction());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        RequestBuilder builder = new RequestBuilder(getContext(), RequestMode.DOWNLOAD);
        builder.download(data.getLuppyUrl(), data.getLuppyUrl(), new DownloadListener() {
            @Override
            public void finishDownload(File file, boolean finish) {
                Log.d(TAG, "finishDownload: " + finish);
                String text = null;
                try {
                    FileInputStream fis = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    // readLine strips line endings, so each line gets "\n" back. CRLF input comes
                    // out with LF, and non-empty text always ends in a newline. Bytes are decoded
                    // with the platform default charset.
                    while ((line = reader.readLine()) != null){
                        stringBuilder.append(line).append("\n");
                    }
                    reader.close();
                    text = stringBuilder.toString();
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (text != null) {
                    try {
                        if (main_anim.getVisibility() == GONE)
                            main_anim.setVisibility(VISIBLE);
                        main_anim.loop(true);
                        // The URL also serves as Lottie's cache key, so a repeat of the same URL
                        // can reuse the parsed composition.
                        main_anim.setAnimationFromJson(text, data.getLuppyUrl());
                        main_anim.playAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setVisibility(VISIBLE);
                    main_anim.removeAllAnimatorListeners();
                    main_anim.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animator) {
                            Log.d(TAG, "onAnimationStart: ");
                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animator) {
                            Log.d(TAG, "onAnimationEnd: ");
                        }

                        @Override
                        public void onAnimationCancel(@NonNull Animator animator) {
                            Log.d(TAG, "onAnimationCancel: ");
                        }

                        @Override
                        public void onAnimationRepeat(@NonNull Animator animator) {
                            Log.d(TAG, "onAnimationRepeat: ");
                        }
                    });;
                }
            }

            @Override
            public void progress(int percentage, long downloaded, long total) {
                // Only the total is logged.
                Log.d(TAG, "progress: " + total);
            }
        });

    }

    /**
     * Receives the PopupMenu anchored at the chosen corner each time the animation set up by show
     * is tapped. The receiver decides what items the menu holds and whether to show it.
     */
    public interface LupyClick {
        void onLupyClick(PopupMenu menu);
    }
}
