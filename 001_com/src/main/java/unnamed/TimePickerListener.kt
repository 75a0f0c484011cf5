package unnamed

import android.view.View

import java.text.ParseException

/**
 * Implementations may throw ParseException when they parse the date string.
 */
interface TimePickerListener {
    /**
     *
     * @param date 选择的日期时间
     * @throws ParseException
     */
    @Throws(ParseException::class)
    fun timePickerSelected(date: String, view: View)
}
