// Stand-in for NoviceGuide (com.zj.lib.noviceguide): NoviceGuideSet; shows its guides one after another, each after the previous one is closed.
package com.zj.lib.noviceguide;

import java.util.ArrayList;
import java.util.List;

public class NoviceGuideSet {
    private final List<NoviceGuide> mGuides = new ArrayList<>();

    public void addGuide(NoviceGuide guide) {
        mGuides.add(guide);
    }

    public void show() {
        showFrom(0);
    }

    private void showFrom(int index) {
        if (index < mGuides.size()) mGuides.get(index).show(() -> showFrom(index + 1));
    }
}
