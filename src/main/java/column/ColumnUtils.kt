package column

import android.content.res.Resources

/** Column counts of the media grid: portrait counts 2..8 and their landscape equivalents. */
object ColumnUtils {
    /** Portrait column count to the landscape count that keeps about the same cell size. */
    val landColumnMap: Map<Int, Int> = mapOf(2 to 4, 3 to 5, 4 to 7, 5 to 9, 6 to 10, 7 to 12, 8 to 14)

    fun toLandColumns(columns: Int): Int = landColumnMap[columns] ?: (columns * 7 + 2) / 4

    /** The grid's span count: one span per column (landscape counts are already mapped). */
    fun spanCountFor(columnCount: Int, landscapeMode: Int): Int = maxOf(1, columnCount)

    /** Width of one cell in pixels: the screen's width in that orientation split into spanCount. */
    fun itemWidthFor(spanCount: Int, landscapeMode: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        val width = if (landscapeMode == 1) maxOf(metrics.widthPixels, metrics.heightPixels)
        else minOf(metrics.widthPixels, metrics.heightPixels)
        return width / maxOf(1, spanCount)
    }
}
