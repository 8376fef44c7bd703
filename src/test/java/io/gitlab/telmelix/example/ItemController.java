/*
 * REST endpoints that save an item by name and list every item. The repository works in whichever
 * schema the current request's tenant selects.
 */
package io.gitlab.telmelix.example;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ItemController {
    private final ItemRepository itemRepository;

    public ItemController(ItemRepository itemRepository) {
        this.itemRepository = itemRepository;
    }

    @PostMapping("/items")
    public Item save(@RequestParam String name) {
        Item item = new Item();
        item.name = name;
        return itemRepository.save(item);
    }

    @GetMapping("/items")
    public List<Item> list() {
        return itemRepository.findAll();
    }
}
