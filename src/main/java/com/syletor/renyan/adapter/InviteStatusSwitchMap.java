/*
 * Maps each invite status's ordinal to a case number: BEINVITEED to 1, BEAGREED to 2 and BEREFUSED
 * to 3, leaving any other slot 0. The array is sized from values().length, so every ordinal has a
 * slot. Each entry sits in its own try, so a NoSuchFieldError for one constant skips only that
 * entry.
 */
package com.syletor.renyan.adapter;

import com.syletor.renyan.dbs.domain.InviteMessageBean;

/**
 * 邀请消息状态到 switch 分支序号的映射
 */
class InviteStatusSwitchMap {
    static final int[] $SwitchMap$com$syletor$renyan$dbs$domain$InviteMessageBean$InviteMesageStatus = new int[InviteMessageBean.InviteMesageStatus.values().length];

    static {
        try {
            $SwitchMap$com$syletor$renyan$dbs$domain$InviteMessageBean$InviteMesageStatus[InviteMessageBean.InviteMesageStatus.BEINVITEED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$syletor$renyan$dbs$domain$InviteMessageBean$InviteMesageStatus[InviteMessageBean.InviteMesageStatus.BEAGREED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$syletor$renyan$dbs$domain$InviteMessageBean$InviteMesageStatus[InviteMessageBean.InviteMesageStatus.BEREFUSED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
