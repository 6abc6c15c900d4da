@file:JvmName("LargeListKt")

package com.fenmebex.view

import android.view.View
import android.view.View.MeasureSpec

fun View.measureAndLayout() {
    this.measure(
        MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY)
    )

    this.layout(this.left, this.top, this.right, this.bottom)
}
