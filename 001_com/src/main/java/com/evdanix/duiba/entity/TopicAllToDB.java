package com.evdanix.duiba.entity;

import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** 
*
* 类名称： TopicAllToDB
*
*/
@Table(name = "TopicAllToDB")
public class TopicAllToDB extends Topic implements Serializable{

}
