/*
 * Abstract base for power-ups that adds nothing beyond CoinBase.
 */
package com.solbelor.kulajump.powerup;

import com.solbelor.kulajump.entity.CoinBase;

public abstract class Powerup extends CoinBase {
}
