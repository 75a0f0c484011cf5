/*
 * Inflates a single-line input layout into this LinearLayout and sets up its EditText from XML
 * attributes: hint, starting text, whether it can be edited, a length limit and whether a right
 * arrow shows. All attributes are read once, in the constructor. After that, callers read or
 * replace the text through editString, isEditEmpty, getEditText and setEditText. Changing the
 * public fields after construction does not reconfigure the views.
 */
package com.evdanix.note.mvp.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.evdanix.note.R
import kotlin.properties.Delegates
import unnamed.SearchInputFilter

class EditAndLineViewGroup :LinearLayout{
    /**
     * Set in the constructor right after inflation; the notNull delegate throws if this is read
     * before then.
     */
    var etInput: EditText by Delegates.notNull()
    var hintStr:String?=null
    var editStr:String?=null
    var editEnable:Boolean=false
    var length:Int=0
    var arrowrightVisiable:Boolean=false

    constructor(context:Context):this(context,null,0)
    constructor(context:Context,attrs: AttributeSet):this(context,attrs,0)
    /**
     * Attribute defaults: editable true, max length 0 (no limit filters), arrow hidden. The
     * TypedArray is recycled only after every read.
     */
    constructor(context:Context,attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        val typeArray=context.obtainStyledAttributes(attrs, R.styleable.note_editAndLineViewGroup)
        val inflate = LayoutInflater.from(context).inflate(R.layout.note_item_edit_line, this,true)
        etInput = inflate.findViewById(R.id.et_input)
        hintStr=typeArray.getString(R.styleable.note_editAndLineViewGroup_note_editandlinehint)
        editStr=typeArray.getString(R.styleable.note_editAndLineViewGroup_note_editandlinetext)
        editEnable=typeArray.getBoolean(R.styleable.note_editAndLineViewGroup_note_editenable,true)
        length=typeArray.getInteger(R.styleable.note_editAndLineViewGroup_note_maxlength,0)
        arrowrightVisiable=typeArray.getBoolean(R.styleable.note_editAndLineViewGroup_note_righarrowvisiable,false)
        if(hintStr!=null)
        etInput.hint=hintStr
        if(editStr!=null)
            etInput.setText(editStr)
        // Filters are installed only when the length is non-zero, and this array replaces any
        // filters from the layout. For example, a length of 20 caps input at 20 characters and
        // also applies SearchInputFilter.
        if(length!=0){
            val filters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(length),
                SearchInputFilter(this.context, ""))
            etInput.filters=filters
        }

        // When editEnable is false the field cannot take focus, so the user cannot type, but
        // setEditText can still change the text.
        etInput.apply {
            isFocusable=editEnable
            isFocusableInTouchMode=editEnable
        }
        // GONE rather than INVISIBLE, so a hidden arrow takes no space in the row.
        inflate.findViewById<ImageView>(R.id.note_iv_rightarrow).visibility=if(!arrowrightVisiable)View.GONE else View.VISIBLE
        typeArray.recycle()
    }
    fun getEditText():EditText{
        return etInput
    }
    val editString:String
        get() = etInput.text.toString()
    /**
     * True when the current text has zero length.
     */
    val isEditEmpty:Boolean
        get() = editString == null || editString.length == 0

    fun setEditText(string:String?){
        etInput.setText(string)

    }
}
