package com.evdanix.duiba.luntan.giftgiving.entity

/**
 * [com.evdanix.duiba.luntan.giftgiving.view.GiftGivingBottomSheetDialog] 打赏成功后，
 * 通过 EventBus 发送的 [GiftGivingSuccessEvent] 事件。
 */
class GiftGivingSuccessEvent
