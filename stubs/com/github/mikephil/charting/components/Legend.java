// Stand-in for MPAndroidChart's Legend (chart renderer stand-in; see README).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
  /**
   * MPAndroidChart's enum also has CENTER.
   */
  public enum LegendVerticalAlignment { TOP, BOTTOM }
  public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
  /**
   * MPAndroidChart's enum also offers NONE, EMPTY, DEFAULT, CIRCLE and LINE.
   */
  public enum LegendForm { SQUARE }

  private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
  private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
  private LegendForm mForm = LegendForm.SQUARE;
  private float mFormSize = 8f, mXEntrySpace = 6f;

  public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }
  public void setVerticalAlignment(LegendVerticalAlignment a) { mVerticalAlignment = a; }
  public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }
  public void setHorizontalAlignment(LegendHorizontalAlignment a) { mHorizontalAlignment = a; }
  public LegendForm getForm() { return mForm; }
  public void setForm(LegendForm form) { mForm = form; }
  public float getFormSize() { return mFormSize; }
  public void setFormSize(float size) { mFormSize = size; }
  public float getXEntrySpace() { return mXEntrySpace; }
  public void setXEntrySpace(float space) { mXEntrySpace = space; }
}
