package com.dalravel.app.game;

import com.dalravel.sprite.Enemy;
import com.elletor.xdrqjb.game.spawning.SpawnStrategy;

import java.util.List;
import java.util.Random;

/**
 * Controls enemy spawning and removal of passed sprites
 */
public final class SpawnController {

    // Shared buffer for removing passed sprites
    private static Enemy[] spawnBuffer = new Enemy[20];

    /**
     * Remove passed sprites and spawn new enemies
     */
    public static void spawn(GameEngine engine, SpritePool spritePool, SpawnStrategy spawnStrategy) {
        // Find highest elevation of prime enemies and remove off-screen sprites
        float maxElevation = 0.0F;
        int screenCount = 0;
        int primeCount = 0;
        final List entities = engine.getEntities();
        
        for (int i = entities.size() - 1; i >= 0; i--) {
            Enemy enemy = (Enemy) entities.get(i);
            float top = enemy.getApproximateTop();
            
            if (top < engine.getDistance()) {
                // Sprite is off-screen - mark for removal
                spawnBuffer[screenCount] = enemy;
                screenCount++;
            } else if (enemy.isPrimeEnemy()) {
                primeCount++;
                if (maxElevation < top) {
                    maxElevation = top;
                }
            }
        }
        
        // Remove off-screen sprites
        for (int i = 0; i < screenCount; i++) {
            engine.removeSprite(spawnBuffer[i], false);
        }
        
        // Check if should spawn
        final boolean game_active = !engine.getScoreBoard().isBurstVisible();
        final boolean can_spawn = game_active || engine.getScoreBoard().isFinished();
        if (!can_spawn || primeCount >= 7) {
            return;
        }
        
        // Try spawn with randomized chance
        final Random random = engine.getRandom();
        long spawnBottom = spawnStrategy.nextSpawnBottom(engine, maxElevation, random, random.nextInt(100));
        if (spawnBottom > 0L && random.nextInt(100) >= 70 && !(engine.getDistance() < 400.0F)) {
            spawnStrategy.spawn(engine, spritePool, spawnBottom, random);
        }
    }
}
