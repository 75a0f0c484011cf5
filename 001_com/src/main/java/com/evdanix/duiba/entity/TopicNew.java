package com.evdanix.duiba.entity;

import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** 
    *
* 类名称： TopicNew
* 类描述： 最新 
*
*/
@Table(name = "TopicNew")
public class TopicNew extends Topic implements Serializable {

}
