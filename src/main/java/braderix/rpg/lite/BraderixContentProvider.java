/*
 * Serves saved game data through a ContentProvider that supports reads only. onCreate opens one
 * writable database through HeroSQLiteOpenHelper and keeps it for every later query. query matches
 * the URI path against the table names registered in the static block, converts the selection
 * arguments to integers and hands them with the database to the matching HeroQueries method,
 * returning its cursor. delete and update report zero rows, and insert and getType return null.
 */
package braderix.rpg.lite;

import braderix.rpg.data.HeroQueries;
import braderix.rpg.data.HeroSQLiteOpenHelper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class BraderixContentProvider extends ContentProvider
{
	private static final String TAG = "BraderixContentProvider";
    public static final String AUTHORITY = "braderix.rpg.lite.BraderixContentProvider";
    /**
     * -1 is the code match returns for unregistered paths; it falls to the default case of query,
     * which throws.
     */
    private static UriMatcher sUriMatcher = new UriMatcher(-1);
	private static final int GAME_LIST = 1;
	private static final int GAME_MODE = 2;
	private static final int HERO = 3;
	private static final int INVENTORY = 4;
	private static final int CREATURES = 5;
	private static final int ARTIFACT = 6;
	private static final int LOCATION = 7;
	private static final int QUESTS = 8;
	private static final int TALLERIA = 9;
	private static final int TALLERIA_STATUS = 10;
	
	public static final String GAME_LIST_TABLE = "gamelist"; 
	static final String GAME_MODE_TABLE = "gamemode";
	public static final String HERO_TABLE = "hero";
	static final String INVENTORY_TABLE = "inventory";
	static final String CREATURES_TABLE = "creatures";
	static final String ARTIFACT_TABLE = "artifact";
	static final String LOCATION_TABLE = "location";
	static final String QUESTS_TABLE = "quests";
	static final String TALLERIA_TABLE = "talleria";
	public static final String TALLERIA_STATUS_TABLE = "badgeStatus";
	
    private HeroSQLiteOpenHelper helper;
    private SQLiteDatabase db;

    static
    {
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", GAME_LIST_TABLE, GAME_LIST);
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", GAME_MODE_TABLE, GAME_MODE);
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", HERO_TABLE, HERO);
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", INVENTORY_TABLE, INVENTORY);
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", CREATURES_TABLE, CREATURES);
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", ARTIFACT_TABLE, ARTIFACT);
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", LOCATION_TABLE, LOCATION);
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", QUESTS_TABLE, QUESTS);
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", TALLERIA_TABLE, TALLERIA);
        sUriMatcher.addURI("braderix.rpg.lite.BraderixContentProvider", TALLERIA_STATUS_TABLE, TALLERIA_STATUS);
    }
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
      return 0;
    }

    @Override
    public String getType(Uri uri)
    {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
      return null;
    }

    @Override
    public boolean onCreate()
    {
      // The single database handle is shared by every query; onCreate reports success only when it
      // is non-null.
      helper = new HeroSQLiteOpenHelper(getContext());
      db = helper.getWritableDatabase();
      return db != null;
    }

    /**
     * projection, selection and sortOrder are ignored; only the URI and selectionArgs decide the
     * result.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder)
    {
      String characterId;
	  Cursor cursor;
	  
	  switch (sUriMatcher.match(uri))
      {
      case GAME_LIST:
    	  
    	  cursor = HeroQueries.GetGameListCursor(db);
    	  
          break;
      case GAME_MODE:

    	  // selectionArgs[0] must hold the character id as decimal text: a null array or missing
    	  // entry throws, and non-numeric text makes parseInt throw NumberFormatException.
    	  characterId = selectionArgs[0];
          cursor = HeroQueries.GetGameModeCursor(db, Integer.parseInt(characterId));
          
          break;
      case HERO:

    	  characterId = selectionArgs[0];
          cursor = HeroQueries.GetHeroCursor(db, Integer.parseInt(characterId));
          
          break;
      case INVENTORY:

    	  characterId = selectionArgs[0];
          cursor = HeroQueries.GetInventoryCursor(db, Integer.parseInt(characterId));
          
          break;
      case CREATURES:

    	  characterId = selectionArgs[0];
          cursor = HeroQueries.GetCreatureCursor(db, Integer.parseInt(characterId));
          
          break;
      case ARTIFACT:
    	  
    	  characterId = selectionArgs[0];

    	  // ARTIFACT needs two arguments, the character id at [0] and the artifact type at [1],
    	  // but the helper takes the type first, then the id, then the database.
    	  String artifactType = selectionArgs[1];
          cursor = HeroQueries.GetArtifactSaveCursor(Integer.parseInt(artifactType), Integer.parseInt(characterId), db);
          
          break;
      case LOCATION:

    	  characterId = selectionArgs[0];
    	  
    	  // LOCATION reads the mode from selectionArgs[1] and passes it after the character id.
    	  String mode = selectionArgs[1];
          cursor = HeroQueries.GetLocationSaveCursor(db, Integer.parseInt(characterId), Integer.parseInt(mode));
          
          break;
      case QUESTS:
    	  characterId = selectionArgs[0];
    	  
    	  cursor = HeroQueries.GetQuestCursor(db, Integer.parseInt(characterId));

          break;
      case TALLERIA:
    	  characterId = selectionArgs[0];
    	  
    	  cursor = HeroQueries.GetTalleriaCursor(db, Integer.parseInt(characterId));
    	  
    	  break;
      case TALLERIA_STATUS:
    	  // The badge status query takes no arguments, so selectionArgs may be null here.
    	  cursor = HeroQueries.GetBadgeStatusCursor(db);
    	  break;
      default:
          // Any path not registered in the static block ends here with an IllegalArgumentException
          // naming the URI.
          throw new IllegalArgumentException("Unknown URI " + uri);
      }
      return cursor;

    }

    /**
     * Writes through this provider change nothing and always report zero affected rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
      return 0;
    }
}
