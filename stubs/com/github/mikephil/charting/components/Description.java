// Stand-in for MPAndroidChart's Description (chart renderer stand-in; see README).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
  public String getText() { return "Description Label"; }
}
