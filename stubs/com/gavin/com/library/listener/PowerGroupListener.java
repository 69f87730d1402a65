package com.gavin.com.library.listener;

import android.view.View;

/**
 * Stand-in for PowerfulStickyDecoration's PowerGroupListener (not served): gives the group name
 * of an adapter position and the header view drawn for that group.
 */
public interface PowerGroupListener {

    String getGroupName(int position);

    View getGroupView(int position);
}
