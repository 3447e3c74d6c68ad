/*
 * Pairs a conversation type with a target id as a plain mutable record.
 */
package com.calvoza.doctor.im.model;

import io.rong.imlib.model.Conversation;

/**
 * 功能：会话存放
 */
public class ConversationRecord {

    public Conversation.ConversationType conversationType;

    public String targetId;
}
