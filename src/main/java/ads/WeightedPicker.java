/*
 * Draws an ad item at random, with each item's chance proportional to its weight. Items sit in a
 * copy-on-write list, so iterating it during a draw needs no extra locking.
 */
package ads;

import ads.model.AdItem;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeightedPicker {
    public CopyOnWriteArrayList<AdItem> items = new CopyOnWriteArrayList<>();
    public static Random random = new Random();

    public WeightedPicker() {

    }

    // Picks an item at random, each item's chance being proportional to its weight.
    public synchronized AdItem pickNext() {
        Integer sumWeight = 0;
        for (AdItem item : items) {
            sumWeight += item.weight;
        }
        // An empty list or all-zero weights give null, which also keeps nextInt from being called
        // with zero.
        if(sumWeight<=0) return null;

        Integer next = random.nextInt(sumWeight);

        Integer offset = 0;
        for (AdItem item : items) {
            // Weights 2 and 3 give a sum of 5: draws 0–1 land on the first item and 2–4 on the
            // second.
            if (offset <= next && next < (offset + item.weight)) {
                return item;
            }
            offset += item.weight;
        }
        return null;
    }

    public synchronized void remove(AdItem item){
        try {
            items.remove(item);
        } catch (Throwable ex){
            ex.getMessage();
        }
    }
}
