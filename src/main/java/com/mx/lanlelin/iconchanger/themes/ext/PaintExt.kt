package com.mx.lanlelin.iconchanger.themes.ext

import android.graphics.Paint
import android.graphics.Rect

/**
 * Leaves the Paint at the first size that overflows. Example: overflow at 21f returns 20f.
 */
private fun Paint.calculateMaxTextSize(text: String?, maxWidth: Int, maxHeight: Int): Float {
    if (text.isNullOrBlank()) return 0f
    var currentTextSize = 1f
    val textBounds = Rect()

    while (true) {
        // Tính toán kích thước của chuỗi với cỡ chữ hiện tại
        this.getTextBounds(text, 0, text.length, textBounds)

        // Kiểm tra xem chuỗi có vượt quá kích thước giới hạn không
        if (textBounds.width() >= maxWidth || textBounds.height() >= maxHeight) {
            break
        }

        currentTextSize += 1f // Tăng kích cỡ chữ
        // Đặt cỡ chữ cho Paint
        this.textSize = currentTextSize
    }

    return currentTextSize - 1f // Trả về cỡ chữ cuối cùng mà không vượt quá giới hạn
}

/**
 * Grows the size by 1f until the text reaches maxWidth. The Paint keeps the overflowing size, and
 * the result is one less. Null or blank text, which has no width, gives 0f and leaves the Paint.
 */
fun Paint.calculateMaxTextSize(text: String?, maxWidth: Int): Float {
    if (text.isNullOrBlank()) return 0f
    var currentTextSize = 1f
    val textBounds = Rect()

    this.textSize = currentTextSize
    while (true) {
        // Tính toán kích thước của chuỗi với cỡ chữ hiện tại
        this.getTextBounds(text, 0, text.length, textBounds)

        // Kiểm tra xem chuỗi có vượt quá kích thước giới hạn không
        if (textBounds.width() >= maxWidth) {
            break
        }

        currentTextSize += 1f // Tăng kích cỡ chữ
        // Đặt cỡ chữ cho Paint
        this.textSize = currentTextSize
    }

    return currentTextSize - 1f // Trả về cỡ chữ cuối cùng mà không vượt quá giới hạn
}

/**
 * Assumes text width scales linearly with size. Example: 200px at 48f with desiredWidth 100 gives
 * 24f. The Paint is left at 48f.
 */
fun Paint.getTextSizeForWidth(desiredWidth: Float, text: String): Float {
    // Pick a reasonably large value for the test.
    val testTextSize = 48f
    this.setTextSize(testTextSize)
    val bounds = Rect()
    this.getTextBounds(text, 0, text.length, bounds) //lấy kích thước chữ text
    // Blank text has no width to scale by.
    if (bounds.width() == 0) return 0f
    // Calculate the desired size as a proportion of our testTextSize.
    return testTextSize * desiredWidth / bounds.width()
}
