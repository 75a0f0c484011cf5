package unnamed

import com.example.duia_customerService.model.Dialogue

/**
 * A customer-service chat step: the dialogue to show, the user's message (null when none), the
 * chosen option id (-1/-2 when no option was chosen) and the kind of post (1 for a text-option click).
 */
data class ChatEvent(
    val dialogue: Dialogue,
    val userInfo: String?,
    val optionId: Int,
    val type: Int = 0
)
