/*
 * Supplies the game's collectible and hazard entities as CoinBase instances. It is a queue of
 * plain CoinBase objects, preloaded at construction and refilled on demand, so basic coins come
 * from the queue while every other class is constructed fresh. create maps an integer type code to
 * one entity. The two pick methods roll a float in [0, 1) against fixed 0.002 slices to choose a
 * code. They then route back through create on GameManager.mainLayer.entityPool, so
 * GameManager.init must have run before either is called.
 */
package com.solbelor.kulajump.level;

import com.solbelor.glengine3d.collections.LinkedQueue;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.entity.BallChain;
import com.solbelor.kulajump.entity.Bird;
import com.solbelor.kulajump.entity.BlueBoostStar;
import com.solbelor.kulajump.entity.BlueCoin;
import com.solbelor.kulajump.entity.Box;
import com.solbelor.kulajump.entity.CoinBase;
import com.solbelor.kulajump.entity.Drifter;
import com.solbelor.kulajump.entity.Fireball;
import com.solbelor.kulajump.entity.GreenBoostStar;
import com.solbelor.kulajump.entity.Lightning;
import com.solbelor.kulajump.entity.MovingCoin;
import com.solbelor.kulajump.entity.PandoraBox;
import com.solbelor.kulajump.entity.RedBoostStar;
import com.solbelor.kulajump.entity.RedCoin;
import com.solbelor.kulajump.entity.SmallCoin;
import com.solbelor.kulajump.entity.SpikeBox;
import com.solbelor.kulajump.entity.SpringBox;
import com.solbelor.kulajump.entity.Supernova;
import com.solbelor.kulajump.entity.SwallowMonster;
import com.solbelor.kulajump.entity.TricksterCoin;
import com.solbelor.kulajump.entity.YellowBoostStar;
import com.solbelor.kulajump.powerup.BalloonItem;
import com.solbelor.kulajump.powerup.DragonflyItem;
import com.solbelor.kulajump.powerup.FlyShoeItem;
import com.solbelor.kulajump.powerup.MagnetItem;
import com.solbelor.kulajump.powerup.RocketPowerup;
import com.solbelor.kulajump.powerup.ShieldPowerup;

import java.util.Random;

public class EntityPool extends LinkedQueue {
    /**
     * Shared generator for both pick methods; each declares a local float also named random, so
     * they reach this field through this.random.
     */
    private Random random = new Random();

    /**
     * Redirecting pop to obtain means any caller taking from this queue gets a CoinBase, and an
     * empty pool gains a new one instead of being popped empty.
     */
    @Override
    public Object pop() {
        return obtain();
    }

    public EntityPool() {
        // Preloads 120 plain coins, so the first 120 takes reuse these objects before obtain has
        // to allocate.
        for (int i = 0; i < 120; i++) {
            push(new CoinBase());
        }
    }

    /**
     * Returns the next queued CoinBase, pushing a new one first when the queue is empty, so the
     * empty case never yields nothing.
     */
    public CoinBase obtain() {
        if (isEmpty()) {
            push(new CoinBase());
        }

        // This must be super.pop: this.pop delegates back to obtain, so calling it here would
        // recurse without end.
        return (CoinBase) super.pop();
    }

    /**
     * Code 1 takes from the pool and code 77 delegates to pickRandomRare. Each other listed code
     * constructs a new instance of its class. Any unlisted code, such as 0, leaves coin null, so
     * callers must handle a null result.
     */
    public CoinBase create(int type) {
        CoinBase coin = null;

        if (type == 1) {
            coin = obtain();
        } else if (type == 99) {
            coin = new SmallCoin();
        } else if (type == 21) {
            coin = new Fireball();
        } else if (type == 15) {
            coin = new BalloonItem();
        } else if (type == 33) {
            coin = new PandoraBox();
        } else if (type == 34) {
            coin = new BallChain();
        } else if (type == 35) {
            coin = new Lightning();
        } else if (type == 36) {
            coin = new SpringBox();
        } else if (type == 5) {
            coin = new MovingCoin();
        } else if (type == 16) {
            coin = new FlyShoeItem();
        } else if (type == 13) {
            coin = new MagnetItem();
        } else if (type == 32) {
            coin = new SpikeBox();
        } else if (type == 11) {
            coin = new DragonflyItem();
        } else if (type == 4) {
            coin = new TricksterCoin();
        } else if (type == 6) {
            coin = new RedBoostStar();
        } else if (type == 98) {
            coin = new BlueBoostStar();
            // Code 98 yields the same class as code 7 but at 0.7 scale; no other branch calls
            // setScale.
            coin.setScale(0.7f);
        } else if (type == 8) {
            coin = new YellowBoostStar();
        } else if (type == 7) {
            coin = new BlueBoostStar();
        } else if (type == 9) {
            coin = new GreenBoostStar();
        } else if (type == 2) {
            coin = new BlueCoin();
        } else if (type == 3) {
            coin = new RedCoin();
        } else if (type == 31) {
            coin = new Box();
        } else if (type == 12) {
            coin = new RocketPowerup();
        } else if (type == 14) {
            coin = new ShieldPowerup();
        } else if (type == 22) {
            coin = new Supernova();
        } else if (type == 44) {
            coin = new Drifter();
        } else if (type == 45) {
            coin = new Bird();
        } else if (type == 47) {
            coin = new SwallowMonster();
        } else if (type == 77) {
            // pickRandomRare only asks create for codes other than 77, so this delegation cannot
            // recurse.
            coin = pickRandomRare();
        }

        return coin;
    }

    // Each special item gets a 0.2% slice of the roll; otherwise a plain small coin.
    public CoinBase pickRandomRare() {
        // The roll is reduced by per before each test, and the first test whose subtraction turns
        // it negative wins. There are 26 slices of 0.002, about 0.052 in total. For example, a
        // roll of 0.0075 becomes 0.0055, then 0.0035, then 0.0015, and goes to -0.0005 on the
        // fourth test, returning code 33, a PandoraBox.
        float per = 0.002f;

        float random = this.random.nextFloat() - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(99);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(21);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(15);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(33);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(34);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(35);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(36);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(5);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(16);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(13);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(32);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(11);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(4);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(6);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(8);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(7);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(9);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(2);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(3);
        }


        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(31);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(12);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(14);
        }


        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(22);
        }


        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(44);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(45);
        }

        random = random - per;
        if (random < 0) {
            return GameManager.mainLayer.entityPool.create(47);
        }

        // Rolls of about 0.052 or more reach here and take a pooled plain CoinBase through code 1.
        return GameManager.mainLayer.entityPool.create(1);
    }

    /**
     * Picks an entity based on GameSettings.luckLevel. Any luck level other than 1–4 leaves coin null.
     */
    public CoinBase pickByLevel() {
        // One roll serves the whole method; the luck level only decides how it is read.
        float random = this.random.nextFloat();
        CoinBase coin = null;

        if (GameSettings.luckLevel == 1) {
            // Four 0.002 slices are tested in the order of codes 6, 8, 7 and 9, so rolls below
            // about 0.008 give a boost star and higher rolls a pooled coin. A roll of 0.005 passes
            // the first two tests (0.003, then 0.001) and goes negative on the third, giving code
            // 7.
            float per = 0.002f;

            random = random - per;
            if (random < 0) {
                coin = GameManager.mainLayer.entityPool.create(6);
            } else {
                random = random - per;
                if (random < 0) {
                    coin = GameManager.mainLayer.entityPool.create(8);
                } else {
                    random = random - per;
                    if (random < 0) {
                        coin = GameManager.mainLayer.entityPool.create(7);
                    } else if (random - per < 0) {
                        coin = GameManager.mainLayer.entityPool.create(9);
                    } else {
                        coin = GameManager.mainLayer.entityPool.create(1);
                    }
                }
            }

        } else if (GameSettings.luckLevel == 2) {
            // random * 0.004 - 0.002 is negative exactly when random is below 0.5, so levels 2 to
            // 4 each split evenly between two items. A roll of 0.3 gives 0.0012 - 0.002 = -0.0008
            // and picks code 11.
            if (random * 0.004f - 0.002f < 0) {
                coin = GameManager.mainLayer.entityPool.create(11);
            } else {
                coin = GameManager.mainLayer.entityPool.create(16);
            }
        } else if (GameSettings.luckLevel == 3) {
            if (random * 0.004f - 0.002f < 0) {
                coin = GameManager.mainLayer.entityPool.create(15);
            } else {
                coin = GameManager.mainLayer.entityPool.create(14);
            }
        } else if (GameSettings.luckLevel == 4) {
            if (random * 0.004f - 0.002f < 0) {
                coin = GameManager.mainLayer.entityPool.create(13);
            } else {
                coin = GameManager.mainLayer.entityPool.create(12);
            }
        }

        return coin;
    }
}
