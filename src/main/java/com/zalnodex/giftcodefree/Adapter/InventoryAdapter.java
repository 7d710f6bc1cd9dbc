/*
 * Binds InventoryItem records into cards showing a title, an HTML message, a date, a status chip,
 * a type icon, an unread badge and a copy button. onBindViewHolder derives each shown value
 * through private helpers. formatDate and the createdAt parse produce the date, getLocalizedStatus
 * and styleStatusChip produce the status, and extractCodeFromHtml picks the text that the copy
 * button hands to copyToClipboard through onCopyClick. The stored Context supplies strings,
 * colors, resources and the clipboard. The SimpleDateFormat fields are reused across every bind.
 * setItems rewrites the list given to the constructor in place.
 */
package com.zalnodex.giftcodefree.adapter;

import androidx.core.content.ContextCompat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.Models.InventoryItem;
import com.zalnodex.giftcodefree.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.InventoryVH> {

    private final List<InventoryItem> data;
    private final OnItemClick listener;
    private final Context ctx;

    public InventoryAdapter(Context ctx, List<InventoryItem> data, OnItemClick listener) {
        this.ctx = ctx;
        this.listener = listener;
        this.data = data;
    }

    /**
     * Static bridge used by the copy button's click listener to reach the private clipboard
     * method.
     */
    public static void onCopyClick(InventoryAdapter adapter, String copyText, View v) {
        adapter.copyToClipboard(copyText, v);
    }

    public interface OnItemClick {
        void onItemClick(InventoryItem model, int position);
    }

    /**
     * Parses minute-precision timestamps. onBindViewHolder sets this format to UTC and
     * displayLocal to the device zone before each use.
     */
    private final SimpleDateFormat parseUtc     = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
    private final SimpleDateFormat displayLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * The match is non-greedy and spans line breaks (DOTALL), and it is case-insensitive, so
     * <CODE> also matches. Only the first block is used.
     */
    private static final Pattern CODE_TAG_PATTERN = Pattern.compile("<code>(.*?)</code>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    /**
     * Returns the first code block's inner text with five common entities decoded and surrounding
     * space trimmed. An empty input or a missing tag gives an empty string. Example: "<p>Code:
     * <code> AB&amp;CD </code></p>" gives "AB&CD".
     */
    private String extractCodeFromHtml(String html) {
        if (TextUtils.isEmpty(html)) return "";
        Matcher m = CODE_TAG_PATTERN.matcher(html);
        if (m.find()) {
            String raw = m.group(1);
            if (raw == null) return "";
            return raw
                    .replace("&amp;", "&")
                    .replace("&lt;", "<")
                    .replace("&gt;", ">")
                    .replace("&quot;", "\"")
                    .replace("&#39;", "'")
                    .trim();
        }
        return "";
    }

    private final SimpleDateFormat inNoMs   = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    private final SimpleDateFormat inMs     = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
    private final SimpleDateFormat out      = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private String formatDate(String raw) {
        try {
            // "yyyy-MM-ddTHH:mm:ss" is exactly 19 characters, so any longer string is parsed with
            // the millisecond pattern. If parsing fails, the raw text is shown with T replaced by
            // a space.
            Date d = raw.length() > 19 ? inMs.parse(raw) : inNoMs.parse(raw);
            return d == null ? raw.replace('T', ' ') : out.format(d);
        } catch (ParseException e) {
            return raw.replace('T', ' ');
        }
    }

    /**
     * A status not in the three known values is returned as is, so it is shown unchanged.
     */
    private String getLocalizedStatus(String status) {
        if ("delivered".equalsIgnoreCase(status)) return ctx.getString(R.string.order_delivered);
        if ("pending".equalsIgnoreCase(status))   return ctx.getString(R.string.order_waiting);
        if ("rejected".equalsIgnoreCase(status))  return ctx.getString(R.string.order_rejected);
        return status;
    }

    private void copyToClipboard(String copyText, View anchor) {
        // "-" is the placeholder onBindViewHolder puts in place of an empty message, so it counts
        // as nothing to copy and only a toast is shown.
        if (TextUtils.isEmpty(copyText) || copyText.equals("-")) {
            Toast.makeText(ctx, "Kopyalanacak kod bulunamadı", Toast.LENGTH_SHORT).show();
            return;
        }

        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData clip = ClipData.newPlainText("code", copyText);
            cm.setPrimaryClip(clip);
        }

        Toast.makeText(ctx, ctx.getString(R.string.code_copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Each of the three known statuses replaces the theme background with a fixed ARGB color, and
     * pending also switches the text to a dark color. Other statuses keep mainColor with white
     * text. The 60 px corner radius gives the chip its rounded pill shape.
     */
    private void styleStatusChip(TextView tv, String rawStatus) {
        int bg = ContextCompat.getColor(this.ctx, R.color.mainColor);
        int   fg = ContextCompat.getColor(this.ctx, android.R.color.white);

        if ("delivered".equalsIgnoreCase(rawStatus)) {
            bg = 0xFF16A34A;
        } else if ("pending".equalsIgnoreCase(rawStatus)) {
            bg = 0xFFFBBF24;
            fg = 0xFF111111;
        } else if ("rejected".equalsIgnoreCase(rawStatus)) {
            bg = 0xFFDC2626;
        }

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bg);
        gd.setCornerRadius(60f);
        tv.setBackground(gd);
        tv.setTextColor(fg);
    }

    public static class InventoryVH extends RecyclerView.ViewHolder {
        CardView  cardRoot;
        ImageView iconType;
        TextView  tvTitle, tvMessage, tvDate, tvStatus;
        View      btnCopy;
        TextView tvRead;
        public InventoryVH(@NonNull View v) {
            super(v);
            cardRoot  = v.findViewById(R.id.cardRoot);
            iconType  = v.findViewById(R.id.iconType);
            tvTitle   = v.findViewById(R.id.tvTitle);
            tvMessage    = v.findViewById(R.id.tvMessage);
            tvDate    = v.findViewById(R.id.tvDate);
            tvStatus  = v.findViewById(R.id.tvStatus);
            btnCopy   = v.findViewById(R.id.btnCopy);
            tvRead    = v.findViewById(R.id.tvRead);
        }
    }

    @NonNull
    @Override
    public InventoryVH onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_inventory_3, parent, false);
        return new InventoryVH(v);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InventoryVH h, int pos) {
        InventoryItem m = data.get(pos);

        // The title is looked up by the device language code. When it is empty, items with a
        // product id get one fixed fallback title and all other items get the other.
        String title = m.getTitle(Locale.getDefault().getLanguage());
        if (TextUtils.isEmpty(title)) {
            if (m.getProductId() != null) {
                title = "Kod Teslimi";
            } else {
                title = "Elmas";
            }
        }
        // The unread badge is visible only while the item's isRead field is false.
        if(m.isRead) {
            h.tvRead.setVisibility(View.GONE);
        } else {
            h.tvRead.setVisibility(View.VISIBLE);
        }
        h.tvTitle.setText(title);


        String rawMessage = m.getMessage();
        if (TextUtils.isEmpty(rawMessage)) {
            rawMessage = "-";
        }


        // Each <hr> is replaced by two <br> tags before rendering. LinkMovementMethod makes links
        // in the rendered HTML respond to taps.
        String messageWithBreak = rawMessage.replace("<hr>", "<br><br>");
        h.tvMessage.setText(Html.fromHtml(messageWithBreak, Html.FROM_HTML_MODE_LEGACY));
        h.tvMessage.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        h.tvMessage.setLinksClickable(true);
        // getDateToShow fills the date first, and the createdAt value below overwrites it whenever
        // that value parses.
        String dateRaw = m.getDateToShow();
        String formattedDate = !TextUtils.isEmpty(dateRaw) ? formatDate(dateRaw) : "-";
        h.tvDate.setText(formattedDate);

        // The time zones are set again on every bind, before the parse that depends on them.
        parseUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        displayLocal.setTimeZone(TimeZone.getDefault());

        String createdAtRaw = m.getCreatedAt();
        String formattedCreatedAt = "";
        if (!TextUtils.isEmpty(createdAtRaw)) {
            // Fractional seconds are cut off at the first '.'. parse reads only as far as the
            // minute pattern needs and ignores the trailing ":ss". Example: a value ending
            // "T14:05:30.123" becomes "...T14:05:30", is read as 14:05 UTC and is shown in the
            // local zone.
            if (createdAtRaw.contains(".")) {
                createdAtRaw = createdAtRaw.substring(0, createdAtRaw.indexOf('.'));
            }

            try {
                Date date = parseUtc.parse(createdAtRaw);
                if (date != null) formattedCreatedAt = displayLocal.format(date);
            } catch (ParseException ignored) {}
        }
        if (!TextUtils.isEmpty(formattedCreatedAt)) h.tvDate.setText(formattedCreatedAt);

        // A null status becomes the order_unknown string, which getLocalizedStatus returns
        // unchanged and styleStatusChip leaves in the default colors.
        String status = m.getStatus() != null ? m.getStatus() : ctx.getString(R.string.order_unknown);
        h.tvStatus.setText(getLocalizedStatus(status));
        styleStatusChip(h.tvStatus, status);

        if (m.getProductId() != null) {
            h.iconType.setImageResource(R.drawable.ic_gift);
        } else {
            // The drawable is looked up by name at runtime. getIdentifier returns 0 when no
            // drawable has that name, which falls back to ic_gift.
            int resId = ctx.getResources().getIdentifier("diamond_icon", "drawable", ctx.getPackageName());
            if (resId == 0) resId = R.drawable.ic_gift;
            h.iconType.setImageResource(resId);
        }
        // The copy text is the first <code> block. Without one, it is the trimmed first line of
        // the raw message, which may still contain markup or be the "-" placeholder.
        String copyText = extractCodeFromHtml(rawMessage);
        if (TextUtils.isEmpty(copyText)) {
            copyText = rawMessage.split("\n")[0].trim();
        }
        final String textToCopy = copyText;
        h.btnCopy.setOnClickListener(v -> onCopyClick(InventoryAdapter.this, textToCopy, v));
    }
    /**
     * The list is cleared and refilled in place, so the constructor's list must be mutable. If
     * newItems is that same list object, clearing it first leaves the adapter empty.
     */
    public void setItems(List<InventoryItem> newItems) {
        data.clear();
        if (newItems != null) data.addAll(newItems);
        notifyDataSetChanged();
    }
}
