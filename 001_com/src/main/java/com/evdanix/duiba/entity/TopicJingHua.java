package com.evdanix.duiba.entity;

import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** 
    *
* 类名称： TopicJingHua
* 类描述： 精华 
*
*/
@Table(name = "TopicJingHua")
public class TopicJingHua extends Topic implements Serializable {

}
