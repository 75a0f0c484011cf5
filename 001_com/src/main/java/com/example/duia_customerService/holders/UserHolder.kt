/*
 * Shows the user's own chat message beside the signed-in user's avatar. The avatar is loaded
 * through Glide from the picture that UserInfoHelper returns.
 */
package com.example.duia_customerService.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.utils.TextView

import de.hdodenhof.circleimageview.CircleImageView

import unnamed.PicUrlUtils
import unnamed.UserInfoHelper

    class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userText = itemView.findViewById<TextView>(R.id.user_text)
        private val userIcon = itemView.findViewById<CircleImageView>(R.id.user_icon)


        /**
         * The avatar is reloaded on every bind, and a default drawable shows until the image
         * arrives.
         */
        fun render(chatInfo: ChatInfo<Any>) {

            Glide.with(itemView.context)
                .load(PicUrlUtils.getPicUrl(UserInfoHelper.getUserPic()))
                .centerCrop()
                .placeholder(R.drawable.customerservice_user_def)
                .into(userIcon)
            // setFirstRun gets true only on the item's first bind. runFirst is cleared at that
            // point, so any later bind of the item passes false.
            if (chatInfo.runFirst) {
                userText.setFirstRun(true)
                userText.text = chatInfo.dada as CharSequence?
                chatInfo.runFirst = false
            } else {
                userText.setFirstRun(false)
                userText.text =  chatInfo.dada as CharSequence?
            }

        }

    }
