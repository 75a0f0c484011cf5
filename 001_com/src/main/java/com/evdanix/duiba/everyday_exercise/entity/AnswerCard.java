package com.evdanix.duiba.everyday_exercise.entity;

import java.io.Serializable;

/**
 * One entry of a daily-exercise result's answer card (UserResult.userKv), carried with the result in memory
 * and when it is passed on; nothing in the tree reads its fields.
 */
public class AnswerCard implements Serializable {
}
