package com.evdanix.module_frame.ai_class;

/**
 * 学员的点名卡（入学登记）信息，同 com.evdanix.ai_class.entity.RollCardInfoEntity。
 */
public class RollCardInfoEntity extends com.evdanix.ai_class.entity.RollCardInfoEntity {
}
