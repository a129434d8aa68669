package com.velrono.data.server.entity;

/** An item of the goods detail's selection list: a specification or a group-buy goods. */
public interface FlowListItemBean {
}
