/*
 * Shows selectable domain chips, with premium domains marked by a crown and their own styling and
 * one chip highlighted as selected. The constructor sorts the supplied list in place with
 * DomainComparator, so the caller's list order changes too. A tap goes through
 * DomainClickListener, which updates selectedPosition, asks for the old and new rows to rebind and
 * reports the plain domain name to the listener.
 */
package ui.mail;

import ads.free.billing.ApiResponseHandler;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvonia.tempmail.R;

import data.DomainItem;

import java.util.Collections;
import java.util.List;

public final class DomainAdapter extends RecyclerView.Adapter {

    /**
     * The constructor's ApiResponseHandler is stored under this listener type and receives every
     * tapped domain name.
     */
    public final com.zalvonia.tempmail.adapter.DomainAdapter.OnItemClickListener listener;
    public final List domains;
    /**
     * -1 means nothing is selected, so no chip starts highlighted.
     */
    public int selectedPosition = -1;

    public DomainAdapter(List domains, ApiResponseHandler listener) {
        this.domains = domains;
        this.listener = listener;
        // Because the list is sorted here, the positions seen by onBindViewHolder and
        // DomainClickListener refer to the sorted order.
        Collections.sort(domains, new DomainComparator(this));
    }

    @Override
    public final int getItemCount() {
        return this.domains.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Names longer than 14 characters get view type 2, the same threshold DomainComparator
        // uses to place them after shorter names. onCreateViewHolder inflates the same layout for
        // both types.
        if (((DomainItem) this.domains.get(position)).name.length() > 14) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StringBuilder sb;
        DomainViewHolder holder = (DomainViewHolder) viewHolder;
        DomainItem item = (DomainItem) this.domains.get(position);
        String name = item.name;
        String plan = item.plan;

        // The plan check ignores case, so "premium" and "PREMIUM" also count as premium.
        boolean isPremium = "Premium".equalsIgnoreCase(plan);
        TextView textView = holder.textView;

        if (isPremium) {
            sb = new StringBuilder("@");
            sb.append(name);
            sb.append(" 👑");
        } else {
            sb = new StringBuilder("@");
            sb.append(name);
        }

        textView.setText(sb.toString());

        // Text size shrinks with name length: up to 14 characters use 13, 15 to 20 use 12, and
        // above 20 use 11. For example, "mailbox.example.net" has 19 characters and gets 12.
        int length = name.length();
        if (length > 20) {
            textView = holder.textView;
            textView.setTextSize(11);
        } else if (length > 14) {
            textView = holder.textView;
            textView.setTextSize(12);
        } else {
            textView = holder.textView;
            textView.setTextSize(13);
        }
        View itemView = holder.itemView;
        boolean isSelected = position == this.selectedPosition;

        // Night mode decides the background of unselected premium domains
        boolean isDarkMode = (itemView.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // There are four cases. A selected premium chip gets a left-to-right two-color gradient
        // with black text. A selected standard chip gets the blue selected drawable with white
        // text. An unselected premium chip gets an outlined fill that depends on night mode. An
        // unselected standard chip gets the orange unselected drawable with black text. Each
        // branch sets both background and text color, so a recycled view never keeps the previous
        // row's look.
        if (isSelected) {
            if ("Premium".equalsIgnoreCase(plan)) {
                GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FFD700"), Color.parseColor("#FFA500")});
                bg.setCornerRadius(50f);
                holder.textView.setBackground(bg);
                holder.textView.setTextColor(Color.parseColor("#000000"));
            } else {
                holder.textView.setBackgroundResource(R.drawable.tab_selected_blue_bg);
                holder.textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            }
        } else if ("Premium".equalsIgnoreCase(plan)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(50f);
            bg.setStroke(2, Color.parseColor("#FFD700"));
            bg.setColor(Color.parseColor(isDarkMode ? "#2A2A2A" : "#FFF8DC"));
            holder.textView.setBackground(bg);
            holder.textView.setTextColor(Color.parseColor("#FFD700"));
        } else {
            holder.textView.setBackgroundResource(R.drawable.tab_unselected_orange_bg);
            holder.textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        }
        // Made anew on each bind, so it carries this row's position and the bare name, without the
        // "@" or crown.
        DomainClickListener listener = new DomainClickListener(this, position, holder, name);
        itemView.setOnClickListener(listener);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_domain_tab, parent, false);
        DomainViewHolder holder = new DomainViewHolder(view);
        holder.textView = (TextView) view.findViewById(R.id.domainText);
        return holder;
    }
}
