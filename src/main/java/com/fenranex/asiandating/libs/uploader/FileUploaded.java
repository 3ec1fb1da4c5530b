/*
 * Holds the outcome of one upload under a type label: either a saved ParseFile with its width and
 * height, or the ParseException that ended it.
 */
package com.fenranex.asiandating.libs.uploader;

import com.parse.ParseException;
import com.parse.ParseFile;

public class FileUploaded {

  public FileUploaded(String type, ParseFile parseFile, int width, int height) {
    this.parseFile = parseFile;
    this.type = type;
    this.width = width;
    this.height = height;
  }

  /**
   * On error the file stays null and width and height stay 0, so check getException first.
   */
  public FileUploaded(String type, ParseException error) {
    this.exception = error;
    this.type = type;
  }

  public ParseException getException() {
    return exception;
  }

  public int getHeight() {
    return height;
  }

  public ParseFile getParseFile() {
    return parseFile;
  }

  public String getType() {
    return type;
  }

  public int getWidth() {
    return width;
  }

  private ParseException exception;
  private int height, width;
  private ParseFile parseFile;
  private String type;

}
