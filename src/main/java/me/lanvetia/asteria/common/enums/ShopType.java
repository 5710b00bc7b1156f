/*
 * Three shop trading modes: buy and sell, buy only, sell only.
 */
package me.lanvetia.asteria.common.enums;

public enum ShopType
{
    BuyOrSell, BuyOnly, SellOnly
}
