package com.evdanix.duiavideomodule.view

import android.content.Context
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

/**
 * The page handle of the lecture handout on the course video page: the viewer's own handle,
 * showing the page number beside the scroll position.
 */
class VideoScrollHandle(context: Context) : DefaultScrollHandle(context)
