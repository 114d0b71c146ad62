package telvatix;

/**
 * Implemented by objects which can be stored in/loaded from a string 
 */
public interface Saveable {

    public String getSaveString();
    /**
     * Expects a string of the form returned by getSaveString.
     */
    public void setFieldsFromSaveString(String s);
}
