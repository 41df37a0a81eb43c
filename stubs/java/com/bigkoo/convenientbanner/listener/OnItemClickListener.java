/*
 * Stand-in for the ConvenientBanner library's click listener (no registry serves it).
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
