/*
 * Uploads each file named from the third argument on to the document service at the base URL given
 * first, under the flux named second and one random user reference shared by all uploads. It
 * prints each result, then deletes the first upload alone and the rest in one batch call.
 */
import com.brarivan.document.client.DocumentClient;
import com.brarivan.document.client.model.operation.DeleteDocument;
import com.brarivan.document.client.model.structure.DocumentFlux;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.UUID;

import org.springframework.web.client.RestTemplate;

public class DocumentClientExample {

  public static void main(final String[] args) throws Exception {
    final var client = new DocumentClient(new RestTemplate(), args[0]);
    final var userReference = UUID.randomUUID();
    final var deletes = new ArrayList<DeleteDocument>();
    for (int i = 2; i < args.length; i++) {
      final var path = Path.of(args[i]);
      final var document = client.upload(path.getFileName().toString(), Files.probeContentType(path), DocumentFlux.valueOf(args[1]), userReference, Files.readAllBytes(path));
      System.out.println(document);
      deletes.add(DeleteDocument.builder().url(document.getUrl()).build());
    }
    // At least one file path argument is needed, since get(0) on an empty list throws.
    client.deleteDocument(deletes.get(0));
    client.deleteDocuments(deletes.subList(1, deletes.size()));
    System.out.println("deleted " + deletes);
  }
}
