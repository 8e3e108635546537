/*
 * Adapter that shows a list of domain names in a RecyclerView as chips, with "@" put before each
 * name. The constructor sorts the given list in place with DomainComparator and keeps that same
 * list. Each bind sets the chip's text size from the name's length. It also picks the chip
 * background and text color from selectedPosition and the system night mode. Each bound row gets a
 * DomainClickListener that carries its position and domain.
 */
package com.zalvonia.tempmail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvonia.tempmail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.DomainPickerHost;

import adapterhelpers.DomainClickListener;
import adapterhelpers.DomainComparator;

public final class DomainAdapter extends RecyclerView.Adapter {
    public List<String> domains;
    public OnItemClickListener clickListener;
    /**
     * The value -1 matches no adapter position, so no chip is highlighted until this field
     * changes.
     */
    public int selectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(String domain);
    }

    public static final class DomainViewHolder extends RecyclerView.ViewHolder {
        public TextView domainText;

        public DomainViewHolder(View view) {
            super(view);
            domainText = view.findViewById(R.id.tvDomain);
        }
    }

    public DomainAdapter(ArrayList arrayList, DomainPickerHost clickHandler) {
        this.domains = arrayList;
        this.clickListener = clickHandler;
        // The sort reorders the caller's own list, because that list is the one kept as domains.
        Collections.sort(arrayList, new DomainComparator(this));
    }

    @Override
    public final int getItemViewType(int position) {
        boolean isLongDomain;
        // Names longer than 14 characters get view type 2: a 15-character name gives 2 and a
        // 14-character name gives 1. onCreateViewHolder ignores viewType and inflates the same
        // layout for both.
        if (domains.get(position).length() > 14) {
            isLongDomain = true;
        } else {
            isLongDomain = false;
        }
        return isLongDomain ? 2 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new DomainViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_domain, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DomainViewHolder domainViewHolder = (DomainViewHolder) holder;
        String domain = domains.get(position);
        domainViewHolder.domainText.setText("@" + domain);
        TextView textView = domainViewHolder.domainText;
        // A 21-character name is drawn at 12 and a 20-character name stays at 13.
        float textSize = 13.0f;
        if (domain.length() > 20) {
            textSize = 12.0f;
        }
        textView.setTextSize(textSize);
        // true when the system is in night mode
        int nightModeFlags = domainViewHolder.itemView.getContext().getResources().getConfiguration().uiMode & 48;
        boolean isNightMode = true;
        if (nightModeFlags != 32) {
            isNightMode = false;
        }
        // The selected chip always gets white text, whatever the theme. Unselected chips take
        // white in night mode and black otherwise.
        if (position == selectedPosition) {
            domainViewHolder.itemView.setBackgroundResource(R.drawable.selected_domain_chip_background);
            domainViewHolder.domainText.setTextColor(ContextCompat.getColor(domainViewHolder.itemView.getContext(), R.color.white));
        } else {
            domainViewHolder.itemView.setBackgroundResource(R.drawable.domain_chip_background);
            if (isNightMode) {
                domainViewHolder.domainText.setTextColor(ContextCompat.getColor(domainViewHolder.itemView.getContext(), R.color.white));
            } else {
                domainViewHolder.domainText.setTextColor(ContextCompat.getColor(domainViewHolder.itemView.getContext(), R.color.black));
            }
        }
        // Holders are recycled, so the listener is replaced on every bind to capture this row's
        // current position and domain.
        domainViewHolder.itemView.setOnClickListener(new DomainClickListener(this, position, domain));
    }

    @Override
    public final int getItemCount() {
        return domains.size();
    }
}
