/*
 * Shows the teaching-material screen. A companion launcher builds the Intent with a title extra,
 * and onCreate puts that title in the header and sets a transparent status bar with dark icons. It
 * then looks up the list fragment already placed in the layout and closes the screen when the back
 * icon is tapped.
 */
package com.evdanix.teach_material.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.evdanix.teach_material.R
import com.gyf.immersionbar.ImmersionBar

/*
 * 描述：教材
 *
 */
class TeachMaterialActivity : AppCompatActivity() {

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.duia_share_transparent)
            .init()
    }

    companion object Launcher{
        /**
         * 启动方法
         * @param context 上下文
         * @param flags 追加的 Intent flags，-1 表示不追加
         * @param title 标题
         *
         */
        fun startActivity(context: Context, flags: Int = -1,title:String="") {
            val intent = Intent(context, TeachMaterialActivity::class.java)
            intent.putExtra("title",title)
            // -1 is the sentinel for "no extra flags"; any other value, for example
            // FLAG_ACTIVITY_NEW_TASK, is added to the Intent as given.
            if (-1 != flags) {
                intent.addFlags(flags)
            }
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_material)
        initImmersionBar()
        val title=intent.getStringExtra("title")
        findViewById<TextView>(R.id.teach_material_title).text=title
        // The fragment is fetched from the layout's container by id rather than added in a
        // transaction, so the cast throws if that container holds another fragment type.
        subFragment = supportFragmentManager.findFragmentById(R.id.fcv_teach_material_sub) as TeachMaterialSubFragment
        findViewById<ImageView>(R.id.teach_material_back).setOnClickListener {
            finish()
        }
    }

    private lateinit var subFragment: TeachMaterialSubFragment
}
