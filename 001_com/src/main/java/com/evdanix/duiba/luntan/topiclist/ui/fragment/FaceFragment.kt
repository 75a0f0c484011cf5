/*
 * Shows one page of emoji in a grid and turns a tapped emoji into a SpannableString for a
 * listener. onCreateView reads the page number from the "facePageIndex" argument.
 * onActivityCreated maps it to a 1-based range of emoji numbers, finds each drawable by reflection
 * on R.drawable names of the form lt_emoji_NNN, and passes the ids to FaceGridAdapter. begin, end
 * and j are shared by that loop, addResIdToImageIds and the click handler. Bitmaps decoded on taps
 * are kept and recycled in onDestroy.
 */
package com.evdanix.duiba.luntan.topiclist.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.luntan.R
import com.facebook.drawee.view.SimpleDraweeView

class FaceFragment : BaseFragment() {
    override fun setLayoutRes(): Int = R.layout.lt_fragment_face

    override fun click(view: View) {}

    override fun business() {}

    override fun handleView() {}
    /**
     * Replaced from the arguments whenever onCreateView runs, so a value set through
     * FaceFragment(listener, pageIndex) does not outlast view creation.
     */
    private var pageIndex = 0
    private var gridView: GridView? = null
    private var listener: OnFaceClickListener? = null
    /**
     * Emoji per page and also the size of resIds, so a page never holds more than 24.
     */
    private val pageSize = 24
    private var faceInfoList = ArrayList<Map<String, Any>>()
    private var resIds: IntArray? = null
    /**
     * Every bitmap decoded on a tap, kept so that onDestroy can recycle them.
     */
    private val bitmaps = ArrayList<Bitmap?>()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        gridView = requireView().findViewById<View>(R.id.face_frag_gv) as GridView
        gridView!!.selector = ColorDrawable(Color.TRANSPARENT)
        // Only pages 0 to 4 are filled; a higher index leaves faceInfoList empty and the grid
        // blank. Example: page 0 covers emoji 1 to 24, while page 4 has begin 97 and end capped at
        // 104, so it shows 97 to 103, seven items.
        if (pageIndex <= 4) {
            begin = pageIndex * pageSize + 1
            end = begin + pageSize
            if (end > 104) end = 104
            j = 0
            faceInfoList = ArrayList()
            resIds = IntArray(pageSize)
            for (i in begin until end) {
                addResIdToImageIds(i)
                j++
            }
        }
        val adapter: ArrayAdapter<Map<String, Any>> = FaceGridAdapter(faceInfoList)
        gridView!!.adapter = adapter
        gridView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val bitmap = BitmapFactory.decodeResource(requireContext().resources, resIds!![position])
            val imageSpan = ImageSpan(requireContext(), bitmap)
            val sb = StringBuilder()
            sb.append("lt_emoji_")
            // Pads to three digits the same way addResIdToImageIds does, e.g. 7 gives lt_emoji_007
            // and 45 gives lt_emoji_045, so the span text names the drawable.
            if (begin + position < 10) {
                sb.append("00").append(begin + position)
            } else if (begin + position < 100) {
                sb.append("0").append(begin + position)
            } else {
                sb.append(begin + position)
            }
            val imageId = sb.toString()
            val spannableString = SpannableString(imageId)
            // The ImageSpan covers the whole name, so the text is drawn as the picture while its
            // characters still hold the emoji name.
            spannableString.setSpan(
                imageSpan, 0, imageId.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            listener?.onFaceClick(spannableString)
            bitmaps.add(bitmap)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needs an arguments bundle; without one the !! throws.
        pageIndex = arguments!!.getInt("facePageIndex", 0)
        return inflater.inflate(
            R.layout.lt_fragment_face,
            container,
            false
        )
    }

    /**
     * Adds one grid entry for emoji i at slot j; the caller advances j afterwards.
     */
    private fun addResIdToImageIds(i: Int) {
        val sb = StringBuilder()
        sb.append("lt_emoji_")
        if (i < 10) {
            sb.append("00").append(i)
        } else if (i < 100) {
            sb.append("0").append(i)
        } else {
            sb.append(i)
        }
        val imageId = sb.toString()
        try {
            val field = R.drawable::class.java.getDeclaredField(imageId)
            // Reads the static int id stored in the matching R.drawable field.
            resIds!![j] = Integer.parseInt(field[null].toString())
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val listItem: MutableMap<String, Any> = HashMap()
        listItem["image"] = resIds!![j]
        faceInfoList.add(listItem)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (bitmaps.size > 0) {
            for (b in bitmaps) {
                if (b != null && !b.isRecycled) {
                    b.recycle()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A plain member function, not a constructor: it sets the listener and page index on an
     * existing instance.
     */
    fun FaceFragment(faceFragmentListener: OnFaceClickListener, pageIndex: Int) {
        listener = faceFragmentListener
        this.pageIndex = pageIndex
    }

    fun FaceFragment() {

    }

    interface OnFaceClickListener {
        fun onFaceClick(faceSpannableString: SpannableString?)
    }

    fun setFaceFragmentListener(faceFragmentListener: OnFaceClickListener) {
        listener = faceFragmentListener
    }

    /**
     * First emoji number of this page, 1-based; the click handler reuses it.
     */
    internal var begin = 0
    /**
     * Exclusive upper bound of the page's range, never above 104.
     */
    internal var end = 0
    internal var j = 0

    /**
     * faceadapter 表情适配器
     */
    inner class FaceGridAdapter(private val faceInfos: ArrayList<Map<String, Any>>) :
        ArrayAdapter<Map<String, Any>>(requireContext(), R.layout.lt_item_face_gv,
            faceInfos as List<Map<String, Any>>
        ) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder2
            var newView = convertView
            if (convertView == null) {
                newView = LayoutInflater.from(context).inflate(R.layout.lt_item_face_gv, parent, false)
                viewHolder = ViewHolder2()
                viewHolder.faceView = newView!!.findViewById<View>(R.id.image) as SimpleDraweeView
                newView.tag = viewHolder
            } else {
                viewHolder = newView!!.tag as ViewHolder2
            }
            val uri = Uri.parse("res:///" + faceInfos[position]["image"])
            FrescoApi.setImageURI(viewHolder.faceView!!, uri)
            return newView
        }
        inner class ViewHolder2 {
            var faceView: SimpleDraweeView? = null
        }
    }

}
