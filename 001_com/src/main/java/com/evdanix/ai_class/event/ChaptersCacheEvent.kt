/*
 * Bundles nullable chapter, course-parameter and teacher-dialogue lists into one event whose
 * fields may each be absent or reassigned.
 */
package com.evdanix.ai_class.event

import com.evdanix.ai_class.entity.ChapterBean
import com.evdanix.ai_class.entity.LearnParamBean
import com.evdanix.module_frame.ai_class.TeacherDialogueBean

data class ChaptersCacheEvent(
        var chapters:ArrayList<ChapterBean>?,
        var courseData:LearnParamBean?,
        var msData:ArrayList<TeacherDialogueBean>?
)
