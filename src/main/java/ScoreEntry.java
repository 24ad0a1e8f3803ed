/**
 * Holder for one high-score row, a name and its points, with public unchecked fields.
 */
public class ScoreEntry
{
  /**
   * The name of this entry
   */
  public String name;
  /**
   * The score in this entry
   */
  public int score;
}
