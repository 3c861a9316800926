/*
 * Wallet answer holding one account and two lists. Every field has only a getter, so an unset list
 * reads null and an unset number reads 0.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Wallet answer: the account with its balance (fen), reward orders and rewards.
 */
public class AccountResponse extends ResponseHeaderEntity {
    private AccountEntity account;
    private List<RewardOrder> rewardOrders;
    private List<Reward> rewards;

    public AccountEntity getAccount() {
        return account;
    }

    public List<RewardOrder> getRewardOrders() {
        return rewardOrders;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public static class AccountEntity {
        /**
         * Plain int with no setter, so reading it before it is filled gives 0, the same as an
         * empty balance.
         */
        private int balance;
        private String wxid;

        public int getBalance() {
            return balance;
        }

        public String getWxid() {
            return wxid;
        }
    }
}
