// Stand-in for the chart library, which the registry does not serve: a chart's description, drawn at
// the chart's bottom right when it is set and enabled.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;
    /**
     * Null here; the library starts with placeholder text.
     */
    private String text;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
