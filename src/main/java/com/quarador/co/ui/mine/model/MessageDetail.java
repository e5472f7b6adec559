/*
 * Declares no fields or methods; an instance holds no state of its own.
 */
package com.quarador.co.ui.mine.model;

public class MessageDetail{
}
