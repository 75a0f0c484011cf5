/*
 * Immediate-execution calculator built in code. press updates the typed entry, the pending
 * operator and a BigDecimal accumulator, then show writes displayedValue and the expression to the
 * views. Each operator folds the entry into the accumulator using the previous operator, so 2 + 3
 * × 4 = gives 20, not 14. Dividing by zero leaves the accumulator null, which is shown as an
 * error.
 */
package com.evdanix.qbank.view.calculator

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.math.BigDecimal
import java.math.MathContext

/**
 * The answer page's calculator: digits, the four operations (worked out as they are entered, as
 * a pocket calculator does), "=", clear and delete. With settings.expressionShown the line above
 * the value shows what has been entered so far.
 */
class CalcDialog : DialogFragment() {

    /**
     * Read only when the view is built, so expressionShown must be set before the view is created;
     * later changes do not show or hide the line.
     */
    class Settings {
        var expressionShown = false
    }

    val settings = Settings()

    /**
     * Null both before the first number and after a division by zero; displayedValue tells the two
     * apart by pendingOp and expression.
     */
    private var accumulator: BigDecimal? = null
    private var pendingOp: Char? = null
    private var entry = ""
    private var expression = ""
    private lateinit var valueView: TextView
    private lateinit var expressionView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = (context.resources.displayMetrics.density * 12).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        expressionView = TextView(context)
        expressionView.gravity = Gravity.END
        expressionView.visibility = if (settings.expressionShown) View.VISIBLE else View.GONE
        root.addView(expressionView)
        valueView = TextView(context)
        valueView.gravity = Gravity.END
        valueView.textSize = 28f
        root.addView(valueView)
        val keys = GridLayout(context)
        keys.columnCount = 4
        for (key in listOf("C", "DEL", "÷", "×", "7", "8", "9", "-", "4", "5", "6", "+", "1", "2", "3", "=", "0", ".")) {
            val button = TextView(context)
            button.text = key
            button.gravity = Gravity.CENTER
            button.setPadding(pad, pad, pad, pad)
            button.setOnClickListener { press(key) }
            keys.addView(button)
        }
        root.addView(keys)
        show()
        return root
    }

    /** Applies one key to the calculator's state. */
    fun press(key: String) {
        // A leading dot becomes "0.", a second dot is ignored, and a lone "0" is replaced, so 0
        // then 7 gives "7".
        when (key) {
            "C" -> { accumulator = null; pendingOp = null; entry = ""; expression = "" }
            "DEL" -> if (entry.isNotEmpty()) entry = entry.dropLast(1)
            "." -> if (!entry.contains('.')) entry = (if (entry.isEmpty()) "0" else entry) + "."
            "+", "-", "×", "÷" -> operate(key[0])
            "=" -> operate(null)
            else -> entry = if (entry == "0") key else entry + key
        }
        show()
    }

    private fun operate(op: Char?) {
        // With no entry, an operator key only replaces the pending operator, so 5 + × 2 = gives
        // 10.
        if (entry.isNotEmpty()) {
            val value = BigDecimal(entry)
            expression += entry
            // After a division by zero the fold restarts from zero, so 5 ÷ 0 then 7 + shows 0.
            accumulator = when (val previous = pendingOp) {
                null -> value
                else -> apply(accumulator ?: BigDecimal.ZERO, previous, value)
            }
            entry = ""
        }
        if (accumulator == null) return
        pendingOp = op
        // "=" passes null, which ends the chain and clears the expression line. A digit typed next
        // starts a new number that replaces the result, while an operator continues from it.
        expression = if (op != null) "$expression $op " else ""
    }

    /**
     * Division uses DECIMAL64, so 1 ÷ 3 gives 16 significant digits instead of throwing; a zero
     * divisor returns null.
     */
    private fun apply(left: BigDecimal, op: Char, right: BigDecimal): BigDecimal? = when (op) {
        '+' -> left.add(right)
        '-' -> left.subtract(right)
        '×' -> left.multiply(right)
        else -> if (right.signum() == 0) null else left.divide(right, MathContext.DECIMAL64)
    }

    /** The value shown: the number being typed, else the result so far ("错误" after dividing by zero). */
    fun displayedValue(): String {
        if (entry.isNotEmpty()) return entry
        val value = accumulator ?: return if (pendingOp == null && expression.isEmpty()) "0" else "错误"
        return value.stripTrailingZeros().toPlainString()
    }

    private fun show() {
        // press may run before the view exists, and then only the state changes.
        if (!::valueView.isInitialized) return
        valueView.text = displayedValue()
        expressionView.text = expression
    }
}
