/*
 * An empty class that carries no data of its own.
 */
package models;

public class ResultData {
}
