package unnamed

/**
 * 学习报告环形图的一条图例：色块颜色和说明文字。
 */
class ReportLegendItem(val color: Int, val content: String)
