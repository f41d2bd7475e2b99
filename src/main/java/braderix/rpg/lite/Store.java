/*
 * Draws the market screen from the store's stock and gold and the hero's inventory, and redraws it
 * completely after each trade by calling open again. Labels are rebuilt each time, so a tapped
 * position always matches the backing list at that moment. Closing runs the listener the caller
 * passed in.
 */
package braderix.rpg.lite;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

// a shop: the hero buys its items at their value and sells his own for half of theirs,
// as long as the store has the gold to pay for them
public class Store {

	private GameMain gameMain;
	private Hero hero;
	private View.OnClickListener onClose;
	/**
	 * The store's own purse; it grows by what the hero pays and shrinks by what it pays him.
	 */
	private int gold;
	private ArrayList<InventoryItem> items;

	public Store(GameMain gameMain, Hero hero, View.OnClickListener onClose, int gold, ArrayList<InventoryItem> items)
	{
		this.gameMain = gameMain;
		this.hero = hero;
		this.onClose = onClose;
		this.gold = gold;
		this.items = items;
	}

	public void open()
	{
		gameMain.setContentView(R.layout.market);
		((TextView) gameMain.findViewById(R.id.store_gold)).setText("Your gold: " + hero.gold);
		showItems(R.id.store_list, items, 1, buy);
		showItems(R.id.store_sell_list, hero.items, 2, sell);
		gameMain.findViewById(R.id.store_close).setOnClickListener(onClose);
	}

	private void showItems(int listId, ArrayList<InventoryItem> list, int priceDivisor, AdapterView.OnItemClickListener click)
	{
		ArrayList<String> labels = new ArrayList<String>();
		for (InventoryItem item : list)
			labels.add(item.toString() + " (" + item.getValue() / priceDivisor + " gold)");
		ListView view = (ListView) gameMain.findViewById(listId);
		view.setAdapter(new ArrayAdapter<String>(gameMain, R.layout.inventory_view, R.id.inventoryName, labels));
		view.setOnItemClickListener(click);
	}

	/**
	 * Moves the tapped stock item to the hero if his gold covers its full value, then moves the
	 * gold to the store.
	 */
	private AdapterView.OnItemClickListener buy = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			InventoryItem item = items.get(position);
			int price = item.getValue();
			if (hero.gold < price)
			{
				Toast.makeText(gameMain, "You cannot afford the " + item.toString() + ".", Toast.LENGTH_SHORT).show();
				return;
			}
			hero.gold -= price;
			gold += price;
			items.remove(item);
			hero.items.add(item);
			open();
		}
	};

	private AdapterView.OnItemClickListener sell = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			InventoryItem item = hero.items.get(position);
			// Half the value, rounded down, matching the label shown in the sell list.
			int price = item.getValue() / 2;
			if (gold < price)
			{
				Toast.makeText(gameMain, "The store cannot pay for the " + item.toString() + ".", Toast.LENGTH_SHORT).show();
				return;
			}
			hero.gold += price;
			gold -= price;
			hero.items.remove(item);
			items.add(item);
			open();
		}
	};
}
