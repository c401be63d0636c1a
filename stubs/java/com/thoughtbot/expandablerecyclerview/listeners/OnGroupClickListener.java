// Stand-in for expandablerecyclerview (com.thoughtbot:expandablerecyclerview): OnGroupClickListener; only the members this app calls.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /** Called with the flat list position of the clicked group row, before the group is toggled. */
    boolean onGroupClick(int flatPos);
}
